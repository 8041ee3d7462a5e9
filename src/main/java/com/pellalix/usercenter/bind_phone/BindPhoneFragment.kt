/*
 * Routed screen for binding a mobile number, built entirely from agents. onCreateView inflates the
 * bind-phone layout. onActivityCreated sets the title and passes the agent container to the base
 * fragment, and getAgentListConfigs supplies BindPhoneShieldConfig as the only agent source.
 */
package com.pellalix.usercenter.bind_phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.bindphone.BindPhoneShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.pellalix.usercenter.R
import com.evdalin.common.shield.fragment.AbsBaseFragment

@Route(path = "/usercenter/update_mobile")
class BindPhoneFragment : AbsBaseFragment() {


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPageTitle("绑定手机号")


        setAgentContainerView(getAgentContainer())



    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentLayoutId = R.layout.fragment_bind_phone
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(fragmentLayoutId, container, false)
    }

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> =
        arrayListOf(
            BindPhoneShieldConfig()
        )

    companion object {

    }
}
