/*
 * Loads the user's coupons for the status chosen in tabLayout and the type chosen in the
 * horizontal recyclerViewType strip, then clears and refills the list that CouponCellInterface
 * draws. Every trigger goes through load: tab select, type click, pull to refresh, becoming
 * visible and onCreate. load cancels any request still running, so only the newest choice fills
 * the list. The views come from binding the fragment's existing view, so the fragment must have
 * created it first.
 */
package com.pellalix.usercenter.coupon.agent

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.*
import app.shield.usercenter.coupon.cell.CouponCellInterface
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.flyco.tablayout.listener.*
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.usercenter.databinding.FragmentCouponBinding
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.CouponInfo
import kotlinx.coroutines.*

/**
 * The user's coupons of one status (tabs 未使用, 已使用, 已过期: 1-3) and type (全部: getMyCoupon,
 * 通用券: fetchMyCoupons, 单品券: fetchMySingleCoupons); pulling down reloads.
 */
class MyCouponAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<CouponCellInterface>(fragment, bridge, pageContainer) {
    private val coupons = mutableListOf<CouponInfo>()
    private val types = listOf("全部", "通用券", "单品券")
    // Index into types: 0 calls getMyCoupon, 1 fetchMyCoupons, 2 fetchMySingleCoupons.
    private var type = 0
    private var job: Job? = null
    private lateinit var binding: FragmentCouponBinding

    override fun initCellInterface() = CouponCellInterface(context, coupons, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCouponBinding.bind(fragment.requireView())
        binding.tabLayout.setTabData(arrayListOf("未使用", "已使用", "已过期").mapTo(ArrayList()) {
            object : CustomTabEntity { override fun getTabTitle() = it }
        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) = load()
            override fun onTabReselect(position: Int) {}
        })
        binding.recyclerViewType.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewType.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = types.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(40, 20, 40, 20) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).run {
                text = types[position]
                // Highlights the chosen type; the click below changes type and rebinds all rows,
                // so the old highlight turns gray.
                setTextColor(if (position == type) Color.RED else Color.GRAY)
                setOnClickListener {
                    type = position
                    notifyDataSetChanged()
                    load()
                }
            }
        }
        binding.smartRefresh.setOnRefreshListener { load() }
        load()
    }

    override fun onSupportVisible() = load()

    private fun load() {
        job?.cancel()
        job = launch {
            // Tabs are 0-based and statuses 1-based: the third tab, index 2, asks for status 3.
            val status = binding.tabLayout.currentTab + 1
            val result = when (type) {
                1 -> UserCenterApi.fetchMyCoupons(status)
                2 -> UserCenterApi.fetchMySingleCoupons(status)
                else -> UserCenterApi.getMyCoupon(status)
            }
            // Called on every load, whatever started it, with the success flag of the response.
            binding.smartRefresh.finishRefresh(result.isSuccess)
            coupons.clear()
            // On failure the list stays empty rather than keeping the previous choice's coupons.
            if (result.isSuccess) coupons.addAll(result.result?.list.orEmpty()) else ToastUtil.showToast(result.msg)
            hostCellManager?.notifyCellChanged()
        }
    }
}
