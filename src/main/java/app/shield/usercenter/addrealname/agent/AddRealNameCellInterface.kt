package app.shield.usercenter.addrealname.agent

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.usercenter.add_realname.agent.AddRealNameAgent

/**
 * The real-name list's entry row: 添加实名认证 opens the add page through the agent.
 */
class AddRealNameCellInterface(private val context: Context, private val agent: AddRealNameAgent) : SectionCellInterface {

    override fun getRowCount(sectionIndex: Int): Int = 1

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        (view as TextView).text = "添加实名认证"
        view.setOnClickListener { agent.addRealName() }
    }
}
