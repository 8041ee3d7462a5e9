/*
 * Section cell that shows one row per coupon in the given list. onCreateView builds a vertical row
 * of four text views, plus a button only when onTake is given; updateView fills those children by
 * position, so the two methods must keep the same child order.
 */
package app.shield.usercenter.coupon.cell

import android.content.Context
import android.view.*
import android.widget.*
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.viewmodel.business.model.CouponInfo

/** A row per coupon: amount, name, condition, validity and, with [onTake], 领取 (已领取 once taken). */
class CouponCellInterface(
    private val context: Context,
    private val items: List<CouponInfo>,
    private val onTake: ((CouponInfo) -> Unit)?
) : SectionCellInterface {
    override fun getRowCount(sectionIndex: Int): Int = items.size

    override fun onCreateView(parent: ViewGroup, viewType: Int): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        setPadding(40, 30, 40, 30)
        repeat(4) { addView(TextView(context)) }
        if (onTake != null) addView(Button(context))
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        val coupon = items[rowIndex]
        val row = view as ViewGroup
        // A threshold of "100" shows the spend-100 text; null, non-numeric or "0" shows the
        // no-threshold text.
        val threshold = coupon.threshold?.toDoubleOrNull() ?: 0.0
        listOf("¥${coupon.amount}", coupon.name, if (threshold > 0) "满${coupon.threshold}元可用" else "无门槛",
            "${coupon.startTime} 至 ${coupon.endTime}").forEachIndexed { i, text -> (row.getChildAt(i) as TextView).text = text }
        (row.getChildAt(4) as? Button)?.apply {
            // Status 0 means the coupon can still be taken; any other status disables the button
            // and shows the taken label.
            text = if (coupon.status == 0) "领取" else "已领取"
            isEnabled = coupon.status == 0
            // Set on every bind, so a reused row acts on the coupon it now shows.
            setOnClickListener { onTake?.invoke(coupon) }
        }
    }
}
