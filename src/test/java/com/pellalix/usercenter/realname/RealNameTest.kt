package com.pellalix.usercenter.realname

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.evdalin.partner.idleUntil
import com.evdalin.partner.openPage
import com.evdalin.partner.signIn
import com.evdalin.partner.tap
import com.evdalin.partner.texts
import com.evdalin.partner.topView
import com.pellalix.usercenter.add_realname.AddRealNameFragment
import com.pellalix.viewmodel.business.viewmodel.WebViewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RealNameTest {
    private fun View.field(hint: String): TextView? =
        if (this is TextView && this.hint == hint) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.field(hint) }

    private fun View.fill(name: String, idNo: String) {
        field("真实姓名")!!.text = name
        field("身份证号")!!.text = idNo
    }

    @Test
    fun addTwoListBothSetDefault() {
        signIn("13800062001")
        val main = openPage("/usercenter/certification/list")
        main.topView().tap("添加实名认证")
        idleUntil { main.getTopFragment() is AddRealNameFragment }
        main.topView().fill("张三", "11010119900101123X")
        main.topView().tap("保存")
        idleUntil { "张三  110***********123X" in main.topView().texts() }
        main.topView().tap("添加实名认证")
        idleUntil { main.getTopFragment() is AddRealNameFragment }
        main.topView().fill("李四", "110101199202021234")
        main.topView().tap("设为默认")
        main.topView().tap("保存")
        idleUntil { "李四  110***********1234" in main.topView().texts() }
        assertEquals(listOf("张三  110***********123X", "设为默认", "李四  110***********1234", "默认"), main.topView().texts().take(4))
        main.topView().tap("设为默认")
        idleUntil { main.topView().texts().take(4) == listOf("张三  110***********123X", "默认", "李四  110***********1234", "设为默认") }
    }

    @Test
    fun rejectedOrEmptyFieldsKeepThePage() {
        signIn("13800062009")
        val main = openPage("/usercenter/certification/add")
        main.topView().tap("保存")
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        main.topView().fill("王五", "11010119900101123Y")
        main.topView().tap("保存")
        idleUntil { ShadowToast.getTextOfLatestToast() == "身份证号格式不正确" }
        assertTrue(main.getTopFragment() is AddRealNameFragment)
    }

    @Test
    fun fromAnOrderTellsTheWebPage() {
        signIn("13800062010")
        val main = openPage("/usercenter/certification/add", bundleOf("isFromMakeSure" to 1))
        main.topView().fill("赵六", "110101199303031234")
        main.topView().tap("保存")
        idleUntil { main.getTopFragment() !is AddRealNameFragment }
        assertEquals(true, ViewModelProvider(main).get(WebViewViewModel::class.java).realNameAdded.value)
    }
}
