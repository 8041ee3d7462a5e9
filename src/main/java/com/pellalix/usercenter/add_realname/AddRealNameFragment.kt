/*
 * Registers a routed screen for adding a real-name certification, whose content comes from the
 * agents listed by one Shield configuration. onCreateView inflates the page layout first.
 * onActivityCreated then sets the title and passes the agent container to the base fragment.
 * getAgentListConfigs supplies AddRealNameShieldConfig as the only source of agents.
 */
package com.pellalix.usercenter.add_realname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.addrealname.AddRealNameShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.dianping.agentsdk.framework.CellManagerInterface
import com.dianping.shield.manager.ShieldNodeCellManager
import com.pellalix.usercenter.R
import com.evdalin.common.shield.fragment.AbsBaseFragment

@Route(path = "/usercenter/certification/add")
class AddRealNameFragment : AbsBaseFragment() {

    /**
     * requireContext throws if the fragment is not attached, so the cell manager can only be built
     * while attached.
     */
    override fun initCellManager(): CellManagerInterface<*> {
        return ShieldNodeCellManager(requireContext())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPageTitle("添加实名认证")
        setAgentContainerView(getAgentContainer())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentLayoutId = R.layout.fragment_add_realname
        return inflater.inflate(fragmentLayoutId, container, false)
    }

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> =
        arrayListOf(
            AddRealNameShieldConfig()
        )


    companion object {

    }
}
