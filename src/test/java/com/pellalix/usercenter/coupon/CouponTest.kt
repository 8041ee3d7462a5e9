/*
 * Robolectric tests drive the coupon centre and my-coupons pages inside MainActivity against the
 * test server. They tap visible texts and wait with idleUntil until the screen shows the expected
 * coupon names. The first test takes one coupon, then the rest, and filters the mine list by tab.
 * The second grows the server's seeded coupon list to check paging and the refusal of a coupon
 * taken on another page. It removes those additions in finally so later tests see the seed
 * unchanged.
 */
package com.pellalix.usercenter.coupon

import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import app.shared.core.route.navigation.Router
import com.evdalin.partner.*
import com.evdalin.partner.main.MainActivity
import com.google.gson.JsonObject
import com.pellalix.usercenter.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class CouponTest {
    /**
     * The coupon names these tests expect on screen, in display order; shown() is compared with
     * this list as a whole, so order matters.
     */
    private val names = listOf("新人专享券", "全场满减券", "单品立减券")

    /**
     * Keeps only texts that are expected names or the copies added in the second test (P券 plus an
     * index), so other labels on the page don't affect the comparisons.
     */
    private fun MainActivity.shown() = topView().texts().filter { it in names || it.startsWith("P券") }

    private fun toast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun takeOneThenAllThenSeeThemUnusedInMyCoupons() {
        signIn("13800080001")
        val main = openPage("/usercenter/coupon/mine")
        Router.navigate(main, "/usercenter/coupon/center")
        idleUntil { main.shown() == names }
        main.topView().tap("领取")
        toast("领取成功")
        main.topView().tap("一键领取")
        idleUntil { main.topView().texts().count { it == "已领取" } == 3 }
        Router.navigate(main, "/usercenter/coupon/mine")
        val list = main.topView().findViewById<View>(R.id.smart_refresh)
        // Pulls the list down to refresh it: action codes 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE
        // and ACTION_UP, and each event's y is its index times 99, so the finger moves from 0 to
        // 396 pixels.
        listOf(0, 2, 2, 2, 1).forEachIndexed { i, action -> list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9f, i * 99f, 0)) }
        idleUntil { main.shown() == names }
        main.topView().tap("单品券")
        idleUntil { main.shown() == names.takeLast(1) }
        main.topView().tap("已使用")
        // Nothing was used in this test, so the used tab must list no coupon.
        idleUntil { main.shown().isEmpty() }
    }

    @Test
    fun nextPageOnScrollingToTheEndAndACouponTakenElsewhereIsRefused() {
        val seed = TestKit.useServer().seed.getAsJsonArray("coupons")
        // Adds 20 copies of the first seeded coupon with ids P0 to P19 and names P券0 to P券19; the
        // test then expects 20 on the first page and 23 after loading more.
        repeat(20) { seed.add((seed[0] as JsonObject).deepCopy().apply { addProperty("couponId", "P$it"); addProperty("name", "P券$it") }) }
        try {
            signIn("13800080002")
            val main = openPage("/usercenter/coupon/center")
            idleUntil { main.shown().size == 20 }
            (main.topView().findViewById<View>(R.id.agent_container).parent as NestedScrollView).run { scrollTo(0, getChildAt(0).height) }
            idleUntil { main.shown().size == 23 }
            val other = openPage("/usercenter/coupon/center")
            idleUntil { other.shown().size == 20 }
            other.topView().tap("领取")
            toast("领取成功")
            // main has not refreshed, so it still offers 领取 and the tap reaches the server, which
            // refuses it because this user already took the coupon on the other page.
            main.topView().tap("领取")
            toast("优惠券已领取")
        } finally {
            // Removes exactly the 20 copies from the end of the shared seed, even when an
            // assertion above failed.
            repeat(20) { seed.remove(seed.size() - 1) }
        }
    }
}
