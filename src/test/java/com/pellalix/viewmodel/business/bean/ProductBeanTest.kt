/*
 * Checks how ProductDetailModel builds its head and title beans from string fields. It covers
 * commission text by role and isDouble, stock parsed from totalSurplusNum, and a promotion sign
 * that needs both the app_switch preference and isDouble "1".
 */
package com.pellalix.viewmodel.business.bean

import com.pellalix.viewmodel.business.model.ProductDetailModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductBeanTest {
    /**
     * One shared model; each case changes a single field through copy().
     */
    private val p = ProductDetailModel(savePrice = "-39", isDouble = "1", commissionAmount = "6", doubleCommissionAmount = "2",
        totalSurplusNum = "12", limitedWelfare = "sign")

    @Test
    fun headBeanCommissionByRoleAndStock() {
        val b = p.getProductHeadBean(true)
        assertEquals("佣 ¥ 6+2", b.purchaseText)
        assertTrue(b.hasCommission)
        assertEquals(12, b.stockNum)
        assertEquals("佣金 ¥ 6", p.copy(isDouble = "0").getProductHeadBean(true).purchaseText)
        val c = p.getProductHeadBean(false)
        // With false the text is savePrice as given and no commission is shown.
        assertEquals("-39", c.purchaseText)
        assertFalse(c.hasCommission)
        // A stock that is not a whole number, such as 12.5, gives 0.
        assertEquals(0, p.copy(totalSurplusNum = "12.5").getProductHeadBean(true).stockNum)
    }

    @Test
    fun promotionSignOnlyWithTheSwitchAndDouble() {
        assertEquals("", p.getProductTitleBean().promotionSign)
        // commit() writes synchronously, so the next call already sees the switch on.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_switch", 0).edit().putBoolean("show_promotion_sign", true).commit()
        assertEquals("sign", p.getProductTitleBean().promotionSign)
        assertEquals("", p.copy(isDouble = "0").getProductTitleBean().promotionSign)
    }
}
