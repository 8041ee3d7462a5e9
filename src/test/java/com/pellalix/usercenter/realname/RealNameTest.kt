/*
 * Robolectric tests of real-name certification. The list page adds two identities through the add
 * page and then switches which one is default. The add page, opened with isFromMakeSure, refuses
 * an empty name and a malformed ID number. It then saves a valid one and leaves
 * WebViewViewModel.realNameAdded true.
 */
package com.pellalix.usercenter.realname

import android.view.*
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.evdalin.partner.*
import com.evdalin.partner.main.MainActivity
import com.pellalix.usercenter.add_realname.AddRealNameFragment
import com.pellalix.viewmodel.business.viewmodel.WebViewViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RealNameTest {
    /**
     * Fills the two fields found by their labels and returns the page view, so a caller can tap
     * further buttons on it.
     */
    private fun MainActivity.fill(name: String, idNo: String) = topView().apply {
        field("真实姓名")!!.text = name
        field("身份证号")!!.text = idNo
    }

    @Test
    fun addTwoListBothSetDefault() {
        signIn("13800062001")
        val main = openPage("/usercenter/certification/list")
        val list = main.topView()
        for ((name, idNo) in listOf("张三" to "11010119900101123X", "李四" to "110101199202021234")) {
            idleUntil { list.findText("添加实名认证") != null }
            list.tap("添加实名认证")
            idleUntil { main.getTopFragment() is AddRealNameFragment }
            // Only 李四 gets 设为默认 tapped when added, so the second entry is expected as the default.
            main.fill(name, idNo).apply { if (name == "李四") tap("设为默认") }.tap("保存")
        }
        // drop(1) skips the page's first text; each row shows the name, the ID number with all but
        // the first three and last four characters masked, and its default state.
        idleUntil { list.texts().drop(1).take(2) == listOf("张三  110***********123X  设为默认", "李四  110***********1234  默认") }
        list.tap("张三  110***********123X  设为默认")
        idleUntil { list.texts().drop(1).take(2) == listOf("张三  110***********123X  默认", "李四  110***********1234  设为默认") }
    }

    @Test
    fun addPageRefusesEmptyOrBadIdThenTellsTheOrderPage() {
        signIn("13800062009")
        val main = openPage("/usercenter/certification/add", bundleOf("isFromMakeSure" to 1))
        main.topView().tap("保存")
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        // Same length as a valid number but ending in Y, which the format check refuses, so the
        // page stays open.
        main.fill("王五", "11010119900101123Y").tap("保存")
        idleUntil { ShadowToast.getTextOfLatestToast() == "身份证号格式不正确" }
        assertTrue(main.getTopFragment() is AddRealNameFragment)
        main.fill("王五", "110101199303031234").tap("保存")
        idleUntil { main.getTopFragment() !is AddRealNameFragment }
        // Read from the activity's ViewModelProvider, where the add page set it when saving.
        assertEquals(true, ViewModelProvider(main).get(WebViewViewModel::class.java).realNameAdded.value)
    }
}
