/*
 * Fragment that builds its content from agents. setAgentContainerView creates the cell manager on
 * first use, creates the agents once from every shown ShieldConfig, hands them to the manager and
 * attaches the container. Afterwards resume, pause, destroy and each return to visibility are
 * forwarded to every agent. The toolbar helpers act on iv_back and tv_title in the page's view
 * when they exist.
 */
package com.evdalin.common.shield.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.dianping.agentsdk.framework.AgentListConfig
import com.dianping.agentsdk.framework.CellManagerInterface
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.WhiteBoard
import com.dianping.shield.agent.LightAgent
import com.dianping.shield.framework.ShieldConfig
import com.dianping.shield.manager.ShieldNodeCellManager
import com.evdalin.common.R
import com.evdalin.common.base.NiFragment
import com.evdalin.common.shield.agent.NBaseLightAgent

/**
 * A page made of Shield agents: the agents of its configs share one whiteboard, follow the page's
 * lifecycle and lay their cells into the agent container.
 */
open class AbsBaseFragment : NiFragment(), DriverInterface {
    /**
     * Created with the fragment; each agent receives this fragment as its driver.
     */
    override val whiteBoard: WhiteBoard? = WhiteBoard()
    private var cellManager: CellManagerInterface<*>? = null
    override val hostCellManager: CellManagerInterface<*>? get() = cellManager
    private val agents = ArrayList<LightAgent>()
    /**
     * Lets the first onSupportVisible pass without notifying the agents.
     */
    private var shownOnce = false

    open fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf()

    /**
     * Subclasses may supply another manager; the result is cached, so it is built once per
     * fragment.
     */
    open fun initCellManager(): CellManagerInterface<*> = ShieldNodeCellManager(requireContext())

    /**
     * Throws if the view is not created yet or has no agent_container.
     */
    fun getAgentContainer(): ViewGroup = ViewCompat.requireViewById(requireView(), R.id.agent_container)

    @Suppress("UNCHECKED_CAST")
    fun setAgentContainerView(container: ViewGroup) {
        val manager = (cellManager ?: initCellManager().also { cellManager = it }) as CellManagerInterface<ViewGroup>
        // Agents are created only while the list is empty; later calls, e.g. after the view is
        // rebuilt, reuse them and only re-attach.
        if (agents.isEmpty()) {
            for (config in getAgentListConfigs()) {
                // Configs that are not ShieldConfig or whose shouldShow is false add nothing.
                if (!config.shouldShow() || config !is ShieldConfig) continue
                // flatten drops group boundaries, leaving agents in group order, then position
                // order.
                for (info in config.getAgentGroupConfig().flatten()) {
                    // Every agent class needs a public (Fragment, DriverInterface,
                    // PageContainerInterface) constructor, or getConstructor throws; the page
                    // container passed is null.
                    agents.add(
                        info.agentClass
                            .getConstructor(Fragment::class.java, DriverInterface::class.java, PageContainerInterface::class.java)
                            .newInstance(this, this, null) as LightAgent
                    )
                }
            }
            // onCreate runs only after all agents exist, each with the fragment's arguments.
            agents.forEach { it.onCreate(arguments) }
        }
        // Cells are updated before the container is attached.
        manager.updateCells(agents)
        manager.setAgentContainerView(container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layouts without iv_back get no back handling.
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener { pop() }
    }

    fun setPageTitle(title: String) {
        // Does nothing before the view exists or when it has no tv_title.
        view?.findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun setTitle(title: String) = setPageTitle(title)

    fun setNotFromHome(notFromHome: Boolean) {
        // GONE also removes the button from the layout.
        view?.findViewById<View>(R.id.iv_back)?.visibility = if (notFromHome) View.VISIBLE else View.GONE
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Shown, hidden, then shown again notifies the agents once.
        if (shownOnce) agents.forEach { (it as? NBaseLightAgent<*>)?.onSupportVisible() }
        shownOnce = true
    }

    override fun onResume() {
        super.onResume()
        agents.forEach { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        agents.forEach { it.onPause() }
    }

    override fun onDestroy() {
        // Agents are destroyed before super.onDestroy, where NiFragment cancels its coroutines.
        agents.forEach { it.onDestroy() }
        super.onDestroy()
    }
}
