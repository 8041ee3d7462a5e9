/*
 * Tests the cart page opened through "/shopping_cart/list", against server carts keyed by the user
 * uuid that open() returns. open signs in the given phone, opens the page and waits for a seeded
 * item. tap, text and toast read from the page on top and from the latest toast. The tests cover
 * totals, deletion, the refreshed empty state, settling and the signed-out state.
 */
package com.pellalix.niplaceorder.shoppingcart

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evdalin.partner.*
import com.evdalin.partner.main.MainActivity
import com.google.gson.JsonArray
import com.pellalix.niplaceorder.R
import com.pellalix.niplaceorder.shoppingcart.component.ShoppingCartViewModel
import com.pellalix.viewmodel.business.model.CartItem
import com.pellalix.viewmodel.business.viewmodel.CartViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class CartTest {
    private lateinit var main: MainActivity

    private fun open(phone: String): String {
        val uuid = signIn(phone).getAsJsonObject("user")["uuid"].asString
        main = openPage("/shopping_cart/list")
        idleUntil { main.topView().findText("保温杯 500ml") != null }
        return uuid
    }

    private fun tap(text: String) = main.topView().tap(text)

    private fun text(id: Int) = main.topView().findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun selectAllOrOneGivesTotalDiscountAndDetails() {
        open("13800093001")
        assertEquals("共 3 件商品", text(R.id.tv_all_count))
        tap("全选")
        // With all three selected the total is 144.80 and the discount 40.00.
        assertEquals("合计: ¥144.80", text(R.id.tv_all_price))
        assertEquals("已优惠 ¥40.00", text(R.id.tv_discount))
        tap("帆布袋")
        // Deselecting the bag drops the total to 119.80, so the bag counted 25.00.
        assertEquals("合计: ¥119.80", text(R.id.tv_all_price))
        tap("优惠明细")
        idleUntil { ShadowDialog.getLatestDialog().window!!.decorView.findText("保温杯 500ml  -¥40.00") != null }
        tap("保温杯 500ml")
        // Deselecting the last item gives 0.00 and hides the discount details.
        assertEquals("合计: ¥0.00", text(R.id.tv_all_price))
        assertNull(main.topView().findText("优惠明细"))
    }

    @Test
    fun deleteOneAfterConfirmation() {
        val uuid = open("13800093002")
        // Manage mode swaps settling for deleting; deleting with nothing selected only toasts.
        tap("管理")
        tap("删除")
        assertEquals("请选择商品", toast())
        tap("帆布袋")
        tap("删除")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { main.topView().findText("帆布袋") == null }
        assertEquals("共 2 件商品", text(R.id.tv_all_count))
        // The server cart keeps c1 and c3, so the deleted bag was c2.
        assertEquals("[c1, c3]", TestKit.server.carts[uuid]!!.map { it.asJsonObject["id"].asString }.toString())
        // Leaving manage mode brings the settle button back.
        tap("完成")
        assertNotNull(main.topView().findText("结算"))
    }

    @Test
    fun emptiedCartShowsEmptyOnRefreshAndGoesBack() {
        // The server cart is emptied after the page loaded, so only a refresh can show the empty
        // state.
        TestKit.server.carts[open("13800093003")] = JsonArray()
        main.topView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
        idleUntil { main.topView().findViewById<View>(R.id.layout_empty).isShown }
        // The shared cart count must drop to zero as well.
        assertEquals(0, ViewModelProvider(main)[CartViewModel::class.java].count.value)
        tap("去逛逛")
        idleUntil { main.getTopFragment() !is ShoppingCartFragment }
    }

    @Test
    fun settleHandsTheSelectionToTheRouter() {
        open("13800093004")
        tap("结算")
        assertEquals("请选择商品", toast())
        tap("保温杯 500ml")
        tap("结算")
        // The latest toast reads the settle route.
        assertEquals("/order/confirm", toast())
        var args: Bundle? = null
        // Called directly with a callback that captures the bundle the router would receive.
        ViewModelProvider(main.getTopFragment() as Fragment)[ShoppingCartViewModel::class.java].settleOrDelete(main) { args = it }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        assertEquals("c1", (args!!.getSerializable("items") as List<CartItem>).single().id)
    }

    @Test
    fun signedOutCartSaysSo() {
        // No sign-in here, so the page toasts and shows its empty layout.
        main = openPage("/shopping_cart/list")
        idleUntil { toast() == "请先登录" }
        assertTrue(main.topView().findViewById<View>(R.id.layout_empty).isShown)
    }
}
