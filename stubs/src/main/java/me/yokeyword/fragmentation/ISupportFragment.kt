// Stand-in for Fragmentation (me.yokeyword): a page of a support activity.
package me.yokeyword.fragmentation

import android.os.Bundle

interface ISupportFragment {
    companion object {
        const val STANDARD = 0
        const val SINGLETASK = 2
    }

    fun onSupportVisible()
    fun onSupportInvisible()
    fun onNewBundle(args: Bundle?)
    fun onBackPressedSupport(): Boolean
}
