package com.evdalin.common.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import me.yokeyword.fragmentation.SupportActivity

/**
 * Base activity: a support activity whose coroutines run on the main thread and end with it.
 */
open class CommonActivity : SupportActivity(), CoroutineScope by MainScope() {
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
