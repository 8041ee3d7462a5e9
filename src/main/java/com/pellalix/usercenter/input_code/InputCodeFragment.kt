/*
 * Routes /usercenter/input_code to a Shield page that inflates fragment_input_code and draws the
 * agents from InputCodeShieldConfig in the default agent container. LoginAgent opens it with the
 * phone argument after a code is sent.
 */
package com.pellalix.usercenter.input_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.inputcode.InputCodeShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.R

/** The code page of sign-in; its argument "phone" is the number the code went to. */
@Route(path = "/usercenter/input_code")
class InputCodeFragment : AbsBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set after super.onActivityCreated, so the view inflated in onCreateView already exists.
        setAgentContainerView(getAgentContainer())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_input_code, container, false)

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(InputCodeShieldConfig())
}
