package com.pellalix.usercenter.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.coupon.CouponCenterShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.R

@Route(path = "/usercenter/coupon/center")
class CouponCenterFragment : AbsBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPageTitle("领券中心")
        setAgentContainerView(getAgentContainer())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coupon_center, container, false)

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(CouponCenterShieldConfig())
}
