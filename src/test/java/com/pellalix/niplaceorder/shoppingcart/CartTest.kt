package com.pellalix.niplaceorder.shoppingcart

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evdalin.partner.findText
import com.evdalin.partner.idleUntil
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.openPage
import com.evdalin.partner.signIn
import com.evdalin.partner.tap
import com.evdalin.partner.texts
import com.evdalin.partner.topView
import com.google.gson.JsonArray
import com.pellalix.niplaceorder.R
import com.pellalix.niplaceorder.shoppingcart.component.ShoppingCartViewModel
import com.pellalix.viewmodel.business.model.CartItem
import com.pellalix.viewmodel.business.viewmodel.CartViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.CartRoutes

@RunWith(RobolectricTestRunner::class)
class CartTest {
    private fun open(phone: String): Pair<MainActivity, String> {
        val uuid = signIn(phone).getAsJsonObject("user").get("uuid").asString
        val main = openPage("/shopping_cart/list")
        idleUntil { main.topView().findText("保温杯 500ml") != null }
        return main to uuid
    }

    private fun MainActivity.text(id: Int) = topView().findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun selectAllAndOneGiveTotalAndDiscount() {
        val (main, _) = open("13800093001")
        assertEquals("共 3 件商品", main.text(R.id.tv_all_count))
        assertEquals("合计: ¥0.00", main.text(R.id.tv_all_price))
        assertNull(main.topView().findText("优惠明细"))
        main.topView().tap("全选")
        assertEquals("合计: ¥144.80", main.text(R.id.tv_all_price))
        assertEquals("已优惠 ¥40.00", main.text(R.id.tv_discount))
        main.topView().tap("帆布袋")
        assertEquals("合计: ¥119.80", main.text(R.id.tv_all_price))
        main.topView().tap("优惠明细")
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("保温杯 500ml  -¥40.00") != null }
        main.topView().tap("保温杯 500ml")
        assertEquals("合计: ¥0.00", main.text(R.id.tv_all_price))
        assertNull(main.topView().findText("优惠明细"))
    }

    @Test
    fun deleteOneAfterConfirmation() {
        val (main, uuid) = open("13800093002")
        main.topView().tap("管理")
        assertTrue(main.topView().findText("删除") != null && main.topView().findText("合计: ¥0.00") == null)
        main.topView().tap("删除")
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast())
        main.topView().tap("帆布袋")
        main.topView().tap("删除")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { main.topView().findText("帆布袋") == null }
        assertEquals("共 2 件商品", main.text(R.id.tv_all_count))
        assertEquals(listOf("c1", "c3"), CartRoutes.CARTS[uuid]!!.map { it.asJsonObject["id"].asString })
        main.topView().tap("完成")
        assertTrue(main.topView().findText("结算") != null)
    }

    @Test
    fun emptiedCartShowsEmptyAfterRefreshAndGoesBack() {
        val (main, uuid) = open("13800093003")
        CartRoutes.CARTS[uuid] = JsonArray()
        main.topView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
        idleUntil { main.topView().findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        assertNull(main.topView().findText("保温杯 500ml"))
        assertEquals(0, ViewModelProvider(main).get(CartViewModel::class.java).count.value)
        main.topView().tap("去逛逛")
        idleUntil { main.getTopFragment() !is ShoppingCartFragment }
    }

    @Test
    fun settleHandsTheSelectionToTheRouter() {
        val (main, _) = open("13800093004")
        main.topView().tap("结算")
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast())
        main.topView().tap("保温杯 500ml")
        main.topView().tap("结算")
        assertEquals("/order/confirm", ShadowToast.getTextOfLatestToast())
        var args: Bundle? = null
        ViewModelProvider(main.getTopFragment() as Fragment).get(ShoppingCartViewModel::class.java).a(main) { args = it }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        assertEquals(listOf("c1"), (args!!.getSerializable("items") as List<CartItem>).map { it.id })
    }

    @Test
    fun signedOutCartSaysSoAndShowsEmpty() {
        val main = openPage("/shopping_cart/list")
        idleUntil { main.topView().findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }
}
