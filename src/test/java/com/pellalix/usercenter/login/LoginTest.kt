/*
 * Robolectric tests of sign-in by SMS code. The login page takes a phone number, asks the test
 * server for a code and moves to the code page. There the code read from the server's smsCodes map
 * logs the user in. Other tests cover an empty phone, a wrong code, and logging out, after which
 * the splash screen is expected to start the login route.
 */
package com.pellalix.usercenter.login

import android.content.DialogInterface.BUTTON_POSITIVE
import app.base.data.repository.core.user.UserStore
import app.core.account.user.data.manager.UserManager
import com.evdalin.partner.*
import com.evdalin.partner.main.*
import com.evdalin.partner.splash.SplashActivity
import com.pellalix.usercenter.input_code.InputCodeFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    // Codes the test server sent, keyed by phone number; tests read the right code here.
    private val codes = TestKit.useServer().smsCodes

    // Types into the view that findText("") finds on the top page, so the target field must still
    // be empty when this is called.
    private fun MainActivity.type(text: String) = topView().findText("")!!.setText(text)

    private fun codePage(phone: String) = openPage("/login/login").apply {
        type(phone)
        topView().tap("获取验证码")
        idleUntil { getTopFragment() is InputCodeFragment }
    }

    @Test
    fun signInToLoggedInMain() {
        val main = codePage("13800004001")
        // Dropping the stored code first makes the wait below prove that 重新发送 asked the server for
        // a new one.
        codes.remove("13800004001")
        main.topView().tap("重新发送")
        idleUntil { codes["13800004001"] != null }
        main.type(codes["13800004001"]!!)
        main.topView().tap("登录")
        idleUntil { main.getTopFragment() is MainFragment }
        assertEquals("13800004001", UserStore.getUser()?.phone)
        main.topView().tap("我的")
        assertNotNull(main.topView().findText("退出登录"))
    }

    @Test
    fun emptyPhoneRefusedWrongCodeStays() {
        openPage("/login/login").topView().tap("获取验证码")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        val main = codePage("13800004002")
        // Appending a digit makes the code wrong while keeping it non-empty, so the server's check
        // rather than an empty-field check rejects it.
        main.type(codes["13800004002"] + "0")
        main.topView().tap("登录")
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(main.getTopFragment() is InputCodeFragment)
    }

    @Test
    fun logoutAndNextStart() {
        signIn("13800004003")
        val main = buildActivity(MainActivity::class.java).setup().get()
        main.topView().tap("我的")
        main.topView().tap("退出登录")
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idleUntil { main.getTopFragment() is LoginFragment }
        assertNull(UserStore.getUser())
        // Called before SplashActivity starts; with no user stored after logout, the splash is
        // then expected to route to the login page.
        UserManager.agreeProtocol()
        val splash = buildActivity(SplashActivity::class.java).setup().get()
        // The splash may start its next activity later, so wait until one is queued before reading
        // its Schema_Url extra.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals("/login/login", shadowOf(splash).nextStartedActivity.getStringExtra("Schema_Url"))
    }
}
