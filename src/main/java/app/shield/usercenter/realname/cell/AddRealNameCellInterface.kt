/*
 * One-row form cell: two text fields, a default checkbox and a save label, built in that order.
 * updateView finds them by child index and wires the save tap, which checks that both fields are
 * filled before passing the trimmed values and the checkbox state to the listener.
 */
package app.shield.usercenter.realname.cell

import android.content.Context
import android.view.*
import android.widget.*
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.popup.show_message.ToastUtil

/** The add-real-name form: name, id number, default switch, 保存. */
class AddRealNameCellInterface(private val context: Context, private val listener: AddRealNameListener) : SectionCellInterface {
    interface AddRealNameListener {
        fun addRealName(realName: String, idNo: String, default: Int)
    }

    /**
     * A single row whatever the section.
     */
    override fun getRowCount(sectionIndex: Int): Int = 1

    override fun onCreateView(parent: ViewGroup, viewType: Int): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(40, 40, 40, 40)
        // The hints double as field names in the prompt shown when a field is blank.
        for (hint in listOf("真实姓名", "身份证号")) addView(EditText(context).also { it.hint = hint })
        addView(CheckBox(context).apply { text = "设为默认" })
        addView(TextView(context).apply { text = "保存" })
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        val form = view as ViewGroup
        val fields = (0..1).map { form.getChildAt(it) as EditText }
        // Child 3 is the save label; the indexes follow onCreateView's order.
        form.getChildAt(3).setOnClickListener {
            // The first blank field wins, so with both empty only the name prompt shows;
            // whitespace-only counts as blank.
            val empty = fields.firstOrNull { it.text.isBlank() }
            if (empty != null) return@setOnClickListener ToastUtil.showToast("请输入" + empty.hint)
            // Values are trimmed, so " ab " is sent as "ab".
            val (name, idNo) = fields.map { it.text.toString().trim() }
            // Checked sends 1, unchecked 0.
            listener.addRealName(name, idNo, if ((form.getChildAt(2) as CheckBox).isChecked) 1 else 0)
        }
    }
}
