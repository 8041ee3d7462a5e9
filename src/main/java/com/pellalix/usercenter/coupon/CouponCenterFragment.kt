/*
 * Hosts two Shield pages of coupons. CouponCenterFragment puts its agents in the default agent
 * container of fragment_coupon_center, while MyCouponFragment puts them in the recyclerView of
 * FragmentCouponBinding. MyCouponAgent binds that same layout again from requireView, so the
 * layout has to keep the views that agent looks up.
 */
package com.pellalix.usercenter.coupon

import android.os.Bundle
import android.view.*
import app.shield.coupon.*
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.R
import com.pellalix.usercenter.databinding.FragmentCouponBinding

class CouponCenterFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_coupon_center, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAgentContainerView(getAgentContainer())
    }

    override fun getAgentListConfigs() = arrayListOf<AgentListConfig>(CouponCenterShieldConfig())
}

class MyCouponFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentCouponBinding.inflate(inflater, container, false).root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView is usable here because onCreateView has already returned the root.
        setAgentContainerView(FragmentCouponBinding.bind(requireView()).recyclerView)
    }

    override fun getAgentListConfigs() = arrayListOf<AgentListConfig>(MyCouponShieldConfig())
}
