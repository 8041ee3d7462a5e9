package com.pellalix.usercenter.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.coupon.MyCouponShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.databinding.FragmentCouponBinding

@Route(path = "/usercenter/coupon/mine")
class MyCouponFragment : AbsBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPageTitle("我的优惠券")
        setAgentContainerView(FragmentCouponBinding.bind(requireView()).recyclerView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentCouponBinding.inflate(inflater, container, false).root

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(MyCouponShieldConfig())
}
