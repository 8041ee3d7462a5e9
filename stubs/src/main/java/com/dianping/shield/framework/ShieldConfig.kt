// Stand-in for Shield (Dianping agent framework): a config listing agent groups, in display order.
package com.dianping.shield.framework

import com.dianping.agentsdk.framework.AgentListConfig

abstract class ShieldConfig : AgentListConfig {
    abstract fun getAgentGroupConfig(): ArrayList<ArrayList<ShieldConfigInfo>>
}
