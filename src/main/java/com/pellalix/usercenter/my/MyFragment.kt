/*
 * Builds the 我的 tab as a Shield page. Its view is FragmentMyBinding's root, and its agents come
 * from MyShieldConfig, placed in the default agent container once the activity is created.
 */
package com.pellalix.usercenter.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.my.MyShieldConfig
import com.dianping.agentsdk.framework.AgentListConfig
import com.pellalix.usercenter.databinding.FragmentMyBinding
import com.evdalin.common.shield.fragment.AbsBaseFragment

/**
 * Tab 我的 of the main page: a Shield page on MyShieldConfig.
 */
class MyFragment : AbsBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAgentContainerView(getAgentContainer())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentMyBinding.inflate(inflater, container, false).root

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(MyShieldConfig())

    companion object {
        // Plain constructor call; no arguments are set on the fragment.
        fun newInstance(): MyFragment = MyFragment()
    }
}
