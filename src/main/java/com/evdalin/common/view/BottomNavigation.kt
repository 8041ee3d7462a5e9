/*
 * Tab bar built as a FrameLayout that stacks a full-size background image under a horizontal row
 * of tab items. setTabs rebuilds one equal-width item per model and selects the given index;
 * setCurrentTab restyles every item from its model, choosing the selected or unselected icon and
 * text colour. A tap asks the listener first and switches unless the listener returns false.
 */
package com.evdalin.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.imageutil.clearImage
import app.imageutil.loadImage

/**
 * The main page's tab bar: a row of icon + text tabs over an optional background image.
 */
class BottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnTabListener {
        /** Returning false keeps the current tab. */
        fun onTabSelected(index: Int): Boolean
    }

    /**
     * CENTER_CROP fills the whole bar and crops what overflows.
     */
    private val background = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val row = LinearLayout(context)
    /**
     * Kept in the same order and length as the row's children; setCurrentTab looks items up by tab
     * position.
     */
    private var tabs: List<SimpleTabModel> = emptyList()
    private var listener: OnTabListener? = null
    /**
     * Not range-checked: an index outside the tabs is stored, but no item gets the selected style.
     */
    var currentTab = 0
        private set

    init {
        // Added first, so it is drawn under the row.
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTabs(tabs: List<SimpleTabModel>, index: Int) {
        this.tabs = tabs
        row.removeAllViews()
        tabs.forEachIndexed { i, _ ->
            row.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                val dp = resources.displayMetrics.density
                // 4dp above and below, e.g. 8 px at density 2.0.
                setPadding(0, (4 * dp).toInt(), 0, (4 * dp).toInt())
                addView(ImageView(context), LinearLayout.LayoutParams((24 * dp).toInt(), (24 * dp).toInt()))
                addView(TextView(context).apply { gravity = Gravity.CENTER })
                // A null listener counts as consent; only an explicit false keeps the current tab.
                setOnClickListener { if (listener?.onTabSelected(i) != false) setCurrentTab(i) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setCurrentTab(index)
    }

    fun setCurrentTab(index: Int) {
        currentTab = index
        tabs.forEachIndexed { i, tab ->
            val item = row.getChildAt(i) as LinearLayout
            val selected = i == index
            val icon = if (selected) tab.tabSelectIcon else tab.tabUnSelectTabIcon
            val image = item.getChildAt(0) as ImageView
            // An Int is a drawable resource id; anything else, a URL string or null, goes to
            // loadImage.
            if (icon is Int) image.apply { clearImage() }.setImageResource(icon) else image.loadImage(icon)
            (item.getChildAt(1) as TextView).apply {
                text = tab.tabText
                setTextColor(if (selected) tab.tabSelectTextColor else tab.tabUnSelectTextColor)
            }
        }
    }

    fun setOnTabListener(listener: OnTabListener) {
        this.listener = listener
    }

    fun setBackgroundImageUrl(url: String?) {
        // Null or empty clears the background instead of loading.
        if (url.isNullOrEmpty()) clearBackgroundImage() else background.loadImage(url)
    }

    fun clearBackgroundImage() {
        background.clearImage()
        // Also drops whatever drawable the view still shows.
        background.setImageDrawable(null)
    }
}
