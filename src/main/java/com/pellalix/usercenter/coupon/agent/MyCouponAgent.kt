package com.pellalix.usercenter.coupon.agent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.resource.util.ResourceUtils
import app.shield.usercenter.coupon.cell.CouponCellInterface
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.usercenter.R
import com.pellalix.usercenter.databinding.FragmentCouponBinding
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.CouponInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The user's coupons of the chosen status (tab: 未使用, 已使用, 已过期 are statuses 1-3) and type
 * (全部: getMyCoupon, 通用券: fetchMyCoupons, 单品券: fetchMySingleCoupons); pull to refresh reloads.
 */
class MyCouponAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<CouponCellInterface>(fragment, bridge, pageContainer) {
    private val coupons = mutableListOf<CouponInfo>()
    private val types = listOf("全部", "通用券", "单品券")
    private var type = 0
    private var job: Job? = null
    private lateinit var binding: FragmentCouponBinding

    override fun initCellInterface() = CouponCellInterface(context, coupons, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCouponBinding.bind(fragment.requireView())
        binding.tabLayout.setTabData(arrayListOf("未使用", "已使用", "已过期").mapTo(ArrayList()) { title ->
            object : CustomTabEntity { override fun getTabTitle() = title }
        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) = load()
            override fun onTabReselect(position: Int) {}
        })
        binding.recyclerViewType.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewType.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = types.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val padding = (12 * context.resources.displayMetrics.density).toInt()
                return object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(padding, padding, padding, padding) }) {}
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).apply {
                    text = types[position]
                    setTextColor(ResourceUtils.getColor(if (position == type) R.color.colorFF0F27 else R.color.color333333))
                    setOnClickListener {
                        type = position
                        notifyDataSetChanged()
                        load()
                    }
                }
            }
        }
        binding.smartRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        job?.cancel()
        job = launch {
            val status = binding.tabLayout.currentTab + 1
            val result = when (type) {
                1 -> UserCenterApi.fetchMyCoupons(status)
                2 -> UserCenterApi.fetchMySingleCoupons(status)
                else -> UserCenterApi.getMyCoupon(status)
            }
            binding.smartRefresh.finishRefresh(result.isSuccess)
            coupons.clear()
            if (result.isSuccess) coupons.addAll(result.result?.list.orEmpty()) else ToastUtil.showToast(result.msg)
            hostCellManager?.notifyCellChanged()
        }
    }
}
