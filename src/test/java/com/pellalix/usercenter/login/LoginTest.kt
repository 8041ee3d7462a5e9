package com.pellalix.usercenter.login

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.base.data.repository.core.user.UserStore
import app.base.data.service.QiyuManager
import app.core.account.user.data.manager.UserManager
import com.evdalin.partner.TestKit
import com.evdalin.partner.findText
import com.evdalin.partner.idleUntil
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.main.MainFragment
import com.evdalin.partner.openPage
import com.evdalin.partner.signIn
import com.evdalin.partner.splash.SplashActivity
import com.evdalin.partner.tap
import com.evdalin.partner.topView
import com.pellalix.usercenter.input_code.InputCodeFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = TestKit.useServer()

    private fun View.field(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).field() } }

    private fun MainActivity.type(text: String) = topView().field()!!.setText(text)

    private fun codePage(phone: String): MainActivity = openPage("/login/login").apply {
        type(phone)
        topView().tap("获取验证码")
        idleUntil { getTopFragment() is InputCodeFragment }
    }

    @Test
    fun signsInFromLoginPageToLoggedInMain() {
        val main = codePage("13800004001")
        server.smsCodes.remove("13800004001")
        main.topView().tap("重新发送")
        idleUntil { server.smsCodes["13800004001"] != null }
        main.type(server.smsCodes["13800004001"]!!)
        main.topView().tap("登录")
        idleUntil { main.getTopFragment() is MainFragment }
        assertEquals("13800004001", UserStore.getUser()?.phone)
        assertTrue(UserManager.isLogin())
        main.topView().tap("我的")
        assertTrue(main.getTopFragment() is MainFragment)
        assertNotNull(main.topView().findText("退出登录"))
    }

    @Test
    fun emptyPhoneIsRefusedAndWrongCodeStays() {
        val login = openPage("/login/login")
        login.topView().tap("获取验证码")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertTrue(login.getTopFragment() is LoginFragment)
        val main = codePage("13800004002")
        main.type(server.smsCodes["13800004002"] + "0")
        main.topView().tap("登录")
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(main.getTopFragment() is InputCodeFragment)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun logoutClearsUserAndNextStartGoesToLogin() {
        signIn("13800004003")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.topView().tap("我的")
        main.topView().tap("退出登录")
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idleUntil { main.getTopFragment() is LoginFragment }
        assertNull(UserStore.getUser())
        assertTrue(QiyuManager.loggedOut)
        UserManager.agreeProtocol()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals("/login/login", shadowOf(splash).nextStartedActivity.getStringExtra("Schema_Url"))
    }
}
