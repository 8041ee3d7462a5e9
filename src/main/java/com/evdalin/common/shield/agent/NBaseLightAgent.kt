@file:Suppress("DEPRECATION")

package com.evdalin.common.shield.agent

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.dianping.shield.agent.LightAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import rx.Subscription

/**
 * Base agent: one cell made once by initCellInterface, coroutines on the main thread, and whiteboard
 * subscriptions that end with the page.
 */
abstract class NBaseLightAgent<T : SectionCellInterface>(
    fragment: Fragment?,
    bridge: DriverInterface?,
    pageContainer: PageContainerInterface<*>?
) : LightAgent(fragment, bridge, pageContainer), CoroutineScope by MainScope() {
    val mSubscriptionList: MutableList<Subscription> = mutableListOf()
    private var cellInterface: T? = null

    /** The top-level page this agent's page sits in (itself when it is not a child page). */
    val containerFragment: Fragment?
        get() = generateSequence(fragment) { it.parentFragment }.last()

    abstract fun initCellInterface(): T

    override fun getSectionCellInterface(): T = cellInterface ?: initCellInterface().also { cellInterface = it }

    /** Called when the host page shows again after it was hidden or paused. */
    open fun onSupportVisible() {}

    suspend fun <R> subscribeLoading(block: suspend () -> R): R {
        val dialog = ProgressDialog(context).apply {
            setCancelable(false)
            show()
        }
        try {
            return block()
        } finally {
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        mSubscriptionList.forEach { it.unsubscribe() }
        mSubscriptionList.clear()
        cancel()
        super.onDestroy()
    }
}
