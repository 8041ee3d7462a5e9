/*
 * Section cell for simple setting-style rows, each a title on the left and a right-hand text. The
 * row count and the content come from the mutable list passed in, so a caller that edits that list
 * and refreshes the section sees the change without building a new cell. A tap hands the row's
 * CommItemType to the listener.
 */
package app.shield.usercenter.my.cell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.viewmodel.business.bean.CommItemType
import com.pellalix.viewmodel.business.bean.CommonItemBean

/**
 * The my page's rows, read from the shared list on every bind; a tap reports the row's type.
 */
class MyItemCellInterface(
    private val context: Context,
    private val items: MutableList<CommonItemBean>,
    private val listener: ItemClickListener
) : SectionCellInterface {
    interface ItemClickListener {
        fun onItemClick(commItemType: CommItemType)
    }

    override fun getRowCount(sectionIndex: Int): Int = items.size

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        // 16dp in pixels, e.g. 16 × density 2.0 = 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            // Width 0 with weight 1 lets the title take all space left by the right text, pushing
            // that text to the end.
            addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context))
        }
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        val item = items[rowIndex]
        // Relies on onCreateView's layout: child 0 is the title, child 1 the right text.
        val row = view as LinearLayout
        (row.getChildAt(0) as TextView).apply {
            text = item.title
            setTextColor(item.titleColor)
        }
        (row.getChildAt(1) as TextView).apply {
            // The arrow is plain text: rightText "3" with showArrow gives "3 >".
            text = if (item.showArrow) "${item.rightText} >" else item.rightText
            setTextColor(item.rightTextColor)
        }
        // Set on every bind, so a reused row reports the type of the item it now shows.
        row.setOnClickListener { listener.onItemClick(item.type) }
    }
}
