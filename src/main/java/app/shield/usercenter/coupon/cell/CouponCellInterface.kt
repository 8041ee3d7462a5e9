package app.shield.usercenter.coupon.cell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.core.resource.util.ResourceUtils
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.usercenter.R
import com.pellalix.viewmodel.business.model.CouponInfo

/**
 * One row per coupon: amount, then name, condition and validity; with [onTake], a 领取 button (已领取 once taken).
 */
class CouponCellInterface(
    private val context: Context,
    private val items: List<CouponInfo>,
    private val onTake: ((CouponInfo) -> Unit)?
) : SectionCellInterface {
    override fun getRowCount(sectionIndex: Int): Int = items.size

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                textSize = 22f
                setTextColor(ResourceUtils.getColor(R.color.colorFF0F27))
                setPadding(0, 0, padding, 0)
            })
            val info = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            repeat(3) { info.addView(TextView(context)) }
            addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context))
        }
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        val coupon = items[rowIndex]
        val row = view as LinearLayout
        (row.getChildAt(0) as TextView).text = "¥${coupon.amount}"
        val info = row.getChildAt(1) as LinearLayout
        (info.getChildAt(0) as TextView).text = coupon.name
        (info.getChildAt(1) as TextView).text =
            if ((coupon.threshold?.toDoubleOrNull() ?: 0.0) > 0) "满${coupon.threshold}元可用" else "无门槛"
        (info.getChildAt(2) as TextView).text = "${coupon.startTime} 至 ${coupon.endTime}"
        (row.getChildAt(2) as Button).apply {
            visibility = if (onTake == null) View.GONE else View.VISIBLE
            text = if (coupon.status == 0) "领取" else "已领取"
            isEnabled = coupon.status == 0
            setOnClickListener { onTake?.invoke(coupon) }
        }
    }
}
