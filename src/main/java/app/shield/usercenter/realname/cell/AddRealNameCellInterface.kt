package app.shield.usercenter.realname.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dianping.agentsdk.framework.SectionCellInterface

/**
 * The add-real-name form.
 */
class AddRealNameCellInterface(private val context: Context, private val listener: AddRealNameListener) : SectionCellInterface {
    interface AddRealNameListener {
        fun addRealName(realName: String, idNo: String, default: Int)
    }

    override fun getRowCount(sectionIndex: Int): Int = 1

    override fun onCreateView(parent: ViewGroup, viewType: Int): View = TODO("issue 7")

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) = TODO("issue 7")
}
