package com.evdalin.common.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import me.yokeyword.fragmentation.SupportFragment

/**
 * Base page: a support fragment whose coroutines run on the main thread and end with it.
 */
open class NiFragment : SupportFragment(), CoroutineScope by MainScope() {
    open fun isOptionEnabled(): Boolean = true

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
