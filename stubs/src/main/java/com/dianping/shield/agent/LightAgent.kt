// Stand-in for Shield (Dianping agent framework): an agent, one part of a page with its own cell and lifecycle.
package com.dianping.shield.agent

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dianping.agentsdk.framework.CellManagerInterface
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.dianping.agentsdk.framework.WhiteBoard

abstract class LightAgent(
    fragment: Fragment?,
    protected val bridge: DriverInterface?,
    protected val pageContainer: PageContainerInterface<*>?
) {
    val fragment: Fragment = requireNotNull(fragment)
    val whiteBoard: WhiteBoard? get() = bridge?.whiteBoard
    val hostCellManager: CellManagerInterface<*>? get() = bridge?.hostCellManager
    val hostFragment: Fragment get() = fragment
    val context: Context get() = fragment.requireContext()

    abstract fun getSectionCellInterface(): SectionCellInterface?

    open fun updateAgentCell() {
        hostCellManager?.updateAgentCell(this)
    }

    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onDestroy() {}
}
