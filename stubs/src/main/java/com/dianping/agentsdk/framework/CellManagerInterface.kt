// Stand-in for Shield (Dianping agent framework): lays the agents' cells into the container view.
package com.dianping.agentsdk.framework

import com.dianping.shield.agent.LightAgent

interface CellManagerInterface<T> {
    fun setAgentContainerView(containerView: T)
    fun updateCells(agents: List<LightAgent>)
    fun notifyCellChanged()
    fun updateAgentCell(agent: LightAgent)
}
