// Stand-in for FlycoTabLayout (com.flyco.tablayout): the tab bar as a plain horizontal LinearLayout.
package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
