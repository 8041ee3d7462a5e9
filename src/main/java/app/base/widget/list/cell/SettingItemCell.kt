/*
 * Single-row settings cell built in two steps. onCreateView makes an empty, centered, full-width
 * TextView. updateView then fills in the title and the click handler, so the row shows nothing
 * until the section calls updateView.
 */
package app.base.widget.list.cell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dianping.agentsdk.framework.SectionCellInterface

/**
 * One settings row showing the title; a tap calls the listener.
 */
open class SettingItemCell(
    private val context: Context,
    private val title: String,
    private val listener: OnClickListener
) : SectionCellInterface {
    interface OnClickListener {
        fun onClick()
    }

    override fun getRowCount(sectionIndex: Int): Int = 1

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        // 16 dp in pixels, truncated; density 3.0 gives 48.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            textSize = 15f
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
        (view as TextView).text = title
        // Setting the listener again on each rebind replaces the old one, so a row never holds two
        // handlers.
        view.setOnClickListener { listener.onClick() }
    }
}
