/*
 * Agent whose cell interface is given this agent, so the cell can call back into addRealName. That
 * call opens the add-real-name page through the router extension startAddRealName, keeping
 * navigation in the agent rather than the cell.
 */
package com.pellalix.usercenter.add_realname.agent

import androidx.fragment.app.Fragment
import app.framework.router.ext.startAddRealName
import app.shield.usercenter.addrealname.agent.AddRealNameCellInterface
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.evdalin.common.shield.agent.NBaseLightAgent

class AddRealNameAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<AddRealNameCellInterface>(fragment, bridge, pageContainer) {

    fun addRealName() {
        startAddRealName()
    }

    override fun initCellInterface(): AddRealNameCellInterface {
        return AddRealNameCellInterface(context, this)
    }

}
