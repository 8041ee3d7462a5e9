// Stand-in for Shield (Dianping agent framework): a page's agent configuration.
package com.dianping.agentsdk.framework

interface AgentListConfig {
    fun shouldShow(): Boolean
}
