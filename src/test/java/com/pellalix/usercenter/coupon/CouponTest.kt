package com.pellalix.usercenter.coupon

import android.view.View
import androidx.core.widget.NestedScrollView
import app.shared.core.route.navigation.Router
import com.evdalin.partner.TestKit
import com.evdalin.partner.idleUntil
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.openPage
import com.evdalin.partner.signIn
import com.evdalin.partner.tap
import com.evdalin.partner.texts
import com.evdalin.partner.topView
import com.google.gson.JsonObject
import com.pellalix.usercenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CouponTest {
    private val names = listOf("新人专享券", "全场满减券", "单品立减券")

    private fun MainActivity.shown() = topView().texts().filter { it in names || it.startsWith("加页券") }

    private fun MainActivity.waitToast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun takeOneThenAllThenSeeThemUnusedByTypeInMyCoupons() {
        signIn("13800080001")
        val main = openPage("/usercenter/coupon/center")
        idleUntil { main.shown() == names }
        main.topView().tap("领取")
        main.waitToast("领取成功")
        assertEquals(listOf("已领取", "领取", "领取"), main.topView().texts().filter { it.endsWith("领取") && it != "一键领取" })
        main.topView().tap("一键领取")
        idleUntil { main.topView().texts().count { it == "已领取" } == 3 }
        main.topView().tap("一键领取")
        main.waitToast("暂无可领取的优惠券")

        Router.navigate(main, "/usercenter/coupon/mine")
        idleUntil { main.shown() == names }
        assertTrue(main.topView().texts().containsAll(listOf("¥30", "满199元可用", "无门槛", "2024-01-01 至 2099-12-31")))
        main.topView().tap("单品券")
        idleUntil { main.shown() == names.takeLast(1) }
        main.topView().tap("通用券")
        idleUntil { main.shown() == names.take(2) }
        main.topView().tap("已使用")
        idleUntil { main.shown().isEmpty() }
    }

    @Test
    fun aCouponTakenElsewhereIsRefusedAndTheNextPageComesOnScrolling() {
        val coupons = TestKit.useServer().seed.getAsJsonArray("coupons")
        repeat(20) { i ->
            coupons.add((coupons[0] as JsonObject).deepCopy().apply { addProperty("couponId", "P$i"); addProperty("name", "加页券$i") })
        }
        try {
            signIn("13800080002")
            val main = openPage("/usercenter/coupon/center")
            idleUntil { main.shown().size == 20 }
            val scroll = main.topView().findViewById<View>(R.id.agent_container).parent as NestedScrollView
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            idleUntil { main.shown().size == 23 }

            val other = openPage("/usercenter/coupon/center")
            idleUntil { other.shown().size == 20 }
            other.topView().tap("领取")
            other.waitToast("领取成功")
            main.topView().tap("领取")
            main.waitToast("优惠券已领取")
        } finally {
            repeat(20) { coupons.remove(coupons.size() - 1) }
        }
    }
}
