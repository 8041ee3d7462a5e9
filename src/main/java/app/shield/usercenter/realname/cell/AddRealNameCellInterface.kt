package app.shield.usercenter.realname.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.popup.show_message.ToastUtil

/**
 * The add-real-name form: name, id number, default switch; 保存 hands the filled fields to the listener.
 */
class AddRealNameCellInterface(private val context: Context, private val listener: AddRealNameListener) : SectionCellInterface {
    interface AddRealNameListener {
        fun addRealName(realName: String, idNo: String, default: Int)
    }

    override fun getRowCount(sectionIndex: Int): Int = 1

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            for (hint in listOf("真实姓名", "身份证号")) addView(EditText(context).also { it.hint = hint })
            addView(CheckBox(context).apply { text = "设为默认" })
            addView(Button(context).apply { text = "保存" })
        }
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        val form = view as LinearLayout
        val (name, idNo) = (0..1).map { form.getChildAt(it) as EditText }
        form.getChildAt(3).setOnClickListener {
            listOf(name, idNo).firstOrNull { it.text.isBlank() }?.let { return@setOnClickListener ToastUtil.showToast("请输入" + it.hint) }
            listener.addRealName(name.text.toString().trim(), idNo.text.toString().trim(), if ((form.getChildAt(2) as CheckBox).isChecked) 1 else 0)
        }
    }
}
