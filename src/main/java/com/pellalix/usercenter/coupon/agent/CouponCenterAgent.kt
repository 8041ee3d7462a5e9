/*
 * Pages coupons from UserCenterApi into one list that CouponCellInterface draws, asking for the
 * next page whenever the enclosing NestedScrollView cannot scroll further down. Taking coupons,
 * either one from a cell or every status-0 one via bt_accept_all, sends their ids joined by
 * commas. On success it marks those entries status 1 in place, so the cell redraws without
 * reloading.
 */
package com.pellalix.usercenter.coupon.agent

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.shield.usercenter.coupon.cell.CouponCellInterface
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.usercenter.R
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.CouponInfo
import kotlinx.coroutines.launch

/** All coupons, a page more each time the list is scrolled to its end; 领取 takes one, 一键领取 all not yet taken. */
class CouponCenterAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<CouponCellInterface>(fragment, bridge, pageContainer) {
    private val coupons = mutableListOf<CouponInfo>()
    private var pageNum = 0
    /**
     * Starts at Int.MAX_VALUE so the first loadMore is not stopped by the size check; after a
     * response it holds the server's total, or 0 when the result is null, which stops further
     * paging.
     */
    private var total = Int.MAX_VALUE
    /**
     * Set while a page request is running, so scroll events that fire repeatedly at the bottom
     * don't ask for the same page twice.
     */
    private var loading = false

    override fun initCellInterface() = CouponCellInterface(context, coupons) { take(listOf(it), false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((fragment as AbsBaseFragment).getAgentContainer().parent as NestedScrollView)
            .setOnScrollChangeListener { v: NestedScrollView, _, _, _, _ -> if (!v.canScrollVertically(1)) loadMore() }
        fragment.requireView().findViewById<View>(R.id.bt_accept_all).setOnClickListener { take(coupons.filter { it.status == 0 }, true) }
        loadMore()
    }

    private fun loadMore() {
        if (loading || coupons.size >= total) return
        loading = true
        launch {
            val result = UserCenterApi.getAllCoupons(pageNum + 1)
            loading = false
            if (!result.isSuccess) return@launch ToastUtil.showToast(result.msg)
            // pageNum only grows on success, so a failed page is asked for again with the same
            // number on the next scroll.
            pageNum++
            total = result.result?.total ?: 0
            coupons.addAll(result.result?.list.orEmpty())
            hostCellManager?.notifyCellChanged()
        }
    }

    private fun take(list: List<CouponInfo>, all: Boolean) {
        if (list.isEmpty()) return
        val ids = list.joinToString(",") { it.couponId.orEmpty() }
        launch {
            val result = subscribeLoading { if (all) UserCenterApi.acceptAllCoupon(ids) else UserCenterApi.acceptCoupon(ids) }
            if (!result.isSuccess) return@launch ToastUtil.showToast(result.msg)
            ToastUtil.showToast("领取成功")
            coupons.replaceAll { if (it in list) it.copy(status = 1) else it }
            hostCellManager?.notifyCellChanged()
        }
    }
}
