// Stand-in for FlycoTabLayout (com.flyco.tablayout): the tab bar as a horizontal LinearLayout of titles;
// a tap on a tab selects it and tells the listener.
package com.flyco.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.*
import com.flyco.tablayout.listener.*

open class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            // Selected and unselected text colours are fixed at red and gray here, and attrs is
            // ignored; the library reads both colours from its layout attributes.
            for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(if (i == value) Color.RED else Color.GRAY)
        }

    fun setTabData(tabs: ArrayList<CustomTabEntity>) {
        removeAllViews()
        tabs.forEachIndexed { i, tab ->
            addView(TextView(context).apply {
                text = tab.getTabTitle()
                gravity = Gravity.CENTER
                setOnClickListener { if (i == currentTab) listener?.onTabReselect(i) else { currentTab = i; listener?.onTabSelect(i) } }
            }, LayoutParams(0, -1, 1f))
        }
        currentTab = 0
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }
}
