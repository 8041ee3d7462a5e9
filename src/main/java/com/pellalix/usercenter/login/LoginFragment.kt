/*
 * Routes /login/login to a Shield page titled 登录. Its view is the root of FragmentLoginBinding,
 * and its agents come from LoginShieldConfig, shown in the default agent container.
 */
package com.pellalix.usercenter.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.login.LoginShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.databinding.FragmentLoginBinding

@Route(path = "/login/login")
class LoginFragment : AbsBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Title and container are set after super.onActivityCreated, once the inflated view
        // exists.
        setPageTitle("登录")
        setAgentContainerView(getAgentContainer())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentLoginBinding.inflate(inflater, container, false).root

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(LoginShieldConfig())
}
