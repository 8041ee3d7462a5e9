package com.pellalix.usercenter.my

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.base.data.repository.core.user.UserStore
import com.evdalin.partner.TestKit
import com.evdalin.partner.idleUntil
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.main.MainFragment
import com.evdalin.partner.signIn
import com.evdalin.partner.tap
import com.evdalin.partner.texts
import com.evdalin.partner.topView
import com.pellalix.usercenter.R
import com.pellalix.usercenter.bind_phone.BindPhoneFragment
import com.pellalix.usercenter.setting.AccountCancellationFragment
import com.pellalix.usercenter.setting.PrivacyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val titles = listOf("绑定手机号", "隐私设置", "账户注销", "服务协议", "隐私政策", "在线客服", "版本号")

    private fun rows(view: View) = view.texts().count { it in titles }

    private fun View.edits(): List<EditText> =
        if (this is EditText) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).edits() } }.orEmpty()

    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Signs [phone] in, starts main and opens tab 我的 until its rows are drawn. */
    private fun myPage(phone: String): MainActivity {
        signIn(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.window.decorView.tap("我的")
        idleUntil { rows(main.window.decorView) > 0 }
        return main
    }

    @Test
    fun showsTheUserAndRowsAndDropsCancellationAfterLogout() {
        val main = myPage("13800055101")
        val texts = main.window.decorView.texts()
        assertTrue(texts.containsAll(listOf("用户5101", "合伙人平台", "待付款", "2", "138****5101 >")))
        assertEquals(7, rows(main.window.decorView))
        main.window.decorView.tap("退出登录")
        confirm()
        // The reloaded my page still gets the detail with the kept token, but a signed-out user has no cancellation row.
        idleUntil {
            val home = main.supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment
            val my = home.findFragment(MyFragment::class.java)?.view?.findViewById<View>(R.id.agent_container)
            UserStore.getUser() == null && my != null && rows(my) == 6
        }
    }

    @Test
    fun bindsAPhoneCheckingCodeAndOwner() {
        val server = TestKit.useServer()
        signIn("13800055104")
        val main = myPage("13800055102")
        main.window.decorView.tap("绑定手机号")
        idleUntil { main.getTopFragment() is BindPhoneFragment }
        val page = main.topView()
        val (phone, code) = page.edits()
        fun attempt(number: String, vcode: String?, toast: String) {
            phone.setText(number)
            page.tap("获取验证码")
            idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
            code.setText(vcode ?: server.smsCodes[number])
            page.tap("绑定")
            idleUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        attempt("13800055104", null, "该手机号已绑定其他账户")
        attempt("13800055103", "x", "验证码错误")
        attempt("13800055103", null, "绑定成功")
        idleUntil { main.getTopFragment() is MainFragment && "138****5103 >" in main.window.decorView.texts() }
        assertFalse(server.users.containsKey("13800055102"))
    }

    @Test
    fun rowsOpenTheirPages() {
        val server = TestKit.useServer()
        val main = myPage("13800055105")
        shadowOf(main.application).grantPermissions("android.permission.INTERNET")
        main.window.decorView.tap("隐私设置")
        idleUntil { main.getTopFragment() is PrivacyFragment }
        assertTrue(main.topView().texts().containsAll(listOf("隐私设置", "INTERNET", "已开启", "READ_EXTERNAL_STORAGE", "未开启")))
        main.topView().tap("《隐私政策》")
        assertEquals(server.url() + "/h5/privacy", shadowOf(main).nextStartedActivity.getStringExtra("url"))
        main.onBackPressedDispatcher.onBackPressed()
        for ((row, path) in listOf("服务协议" to "/h5/agreement", "隐私政策" to "/h5/privacy", "在线客服" to "/h5/service")) {
            main.window.decorView.tap(row)
            assertEquals(server.url() + path, shadowOf(main).nextStartedActivity.getStringExtra("url"))
        }
        assertTrue(URL(server.url() + "/h5/service").readText().contains("在线客服"))
    }

    @Test
    fun cancellationRemovesTheAccount() {
        val server = TestKit.useServer()
        val main = myPage("13800055106")
        main.window.decorView.tap("账户注销")
        idleUntil { main.getTopFragment() is AccountCancellationFragment }
        assertTrue(main.topView().texts().any { it.startsWith("1. 注销后") })
        main.topView().tap("账户注销")
        confirm()
        idleUntil { UserStore.getUser() == null && main.getTopFragment() !is AccountCancellationFragment }
        assertFalse(server.users.containsKey("13800055106"))
        assertFalse(server.sessions.values.any { it.get("phone").asString == "13800055106" })
    }
}
