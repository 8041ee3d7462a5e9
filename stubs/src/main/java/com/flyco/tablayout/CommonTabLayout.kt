// Stand-in for FlycoTabLayout (com.flyco.tablayout): the tab bar as a plain horizontal LinearLayout of title views;
// a tap on a tab selects it and tells the listener.
package com.flyco.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

open class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(if (i == value) Color.parseColor("#FF0F27") else Color.DKGRAY)
        }

    fun setTabData(tabs: ArrayList<CustomTabEntity>) {
        removeAllViews()
        tabs.forEachIndexed { i, tab ->
            addView(TextView(context).apply {
                text = tab.getTabTitle()
                gravity = Gravity.CENTER
                setOnClickListener { if (i == currentTab) listener?.onTabReselect(i) else { currentTab = i; listener?.onTabSelect(i) } }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        currentTab = currentTab.coerceIn(0, maxOf(0, tabs.size - 1))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }
}
