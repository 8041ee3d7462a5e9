/*
 * Robolectric tests of the 我的 tab and the pages it opens. Each test starts MainActivity for a
 * freshly signed-in phone number and counts the known row titles on screen. They cover the user
 * header and rows before and after logout, and binding a new phone with code and ownership checks.
 * They also cover rows opening privacy settings and web pages, and account cancellation, checking
 * the test server's users and sessions afterwards.
 */
package com.pellalix.usercenter.my

import android.content.DialogInterface
import android.view.*
import app.base.data.repository.core.user.UserStore
import app.core.account.secret.SecretStore
import com.pellalix.usercenter.my.agent.MyItemAgent
import com.pellalix.viewmodel.business.model.*
import com.evdalin.partner.*
import com.evdalin.partner.main.*
import com.evdalin.partner.web.WebFragment
import com.pellalix.usercenter.R
import com.pellalix.usercenter.bind_phone.BindPhoneFragment
import com.pellalix.usercenter.setting.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val server = TestKit.useServer()
    private lateinit var main: MainActivity
    /**
     * A getter, so it always reads the current main, which myPage replaces.
     */
    private val screen get() = main.window.decorView
    /**
     * Row titles of the page; rows() counts how many are visible, so each missing row lowers the
     * count by one.
     */
    private val titles = listOf("绑定手机号", "隐私设置", "账户注销", "服务协议", "隐私政策", "在线客服", "版本号")

    private fun rows(view: View) = view.texts().count { it in titles }

    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Signs [phone] in, starts main and opens tab 我的 until its rows are drawn. */
    private fun myPage(phone: String) {
        signIn(phone)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen.tap("我的")
        idleUntil { rows(screen) > 0 }
    }

    @Test
    fun showsTheUserAndRowsAndDropsCancellationAfterLogout() {
        myPage("13800055101")
        // Expects the masked phone 138****5101, which keeps the first three and last four digits.
        assertTrue(screen.texts().containsAll(listOf("用户5101", "合伙人平台", "待付款", "2", "138****5101 >")))
        assertEquals(7, rows(screen))
        screen.tap("退出登录")
        confirm()
        // Logged out (no token), the main page comes back with a new my page; the same payload gives 6 rows there.
        lateinit var my: MyFragment
        // Waits until both the user and the stored secret are gone and the new MyFragment has a
        // whiteBoard, keeping that fragment in my for the next step.
        idleUntil {
            val home = main.supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment
            UserStore.getUser() == null && SecretStore.load().secret.isNullOrEmpty() &&
                home.findFragment(MyFragment::class.java)?.also { my = it }?.whiteBoard != null
        }
        // Puts default-constructed user info and config models into the whiteBoard under
        // MyItemAgent's key, so the agent builds its rows again.
        my.whiteBoard!!.putSerializable(MyItemAgent.Key_My_Item, arrayOf(UserInfoResultModel(), DynamicConfigModel()))
        idleUntil { rows(my.requireView().findViewById(R.id.agent_container)) == 6 }
    }

    @Test
    fun bindsAPhoneCheckingCodeAndOwner() {
        // Signing in 13800055104 first makes it an existing account, so binding that number from
        // 13800055102 is expected to be refused as owned by another account.
        signIn("13800055104")
        myPage("13800055102")
        screen.tap("绑定手机号")
        idleUntil { main.getTopFragment() is BindPhoneFragment }
        val page = main.topView()
        // The page's two edit fields in order: phone, then code.
        val (phone, code) = page.edits()
        fun attempt(number: String, vcode: String?, toast: String) {
            phone.setText(number)
            page.tap("获取验证码")
            idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
            // A null vcode means the code the server sent to that number, so only the "x" attempt
            // sends a wrong code.
            code.setText(vcode ?: server.smsCodes[number])
            page.tap("绑定")
            idleUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        attempt("13800055104", null, "该手机号已绑定其他账户")
        attempt("13800055103", "x", "验证码错误")
        attempt("13800055103", null, "绑定成功")
        idleUntil { main.getTopFragment() is MainFragment && "138****5103 >" in screen.texts() }
        // After binding, the server keeps no user under the old number.
        assertFalse(server.users.containsKey("13800055102"))
    }

    @Test
    fun rowsOpenTheirPages() {
        myPage("13800055105")
        // Granted before opening privacy settings, so INTERNET shows as on while the ungranted
        // READ_EXTERNAL_STORAGE shows as off.
        shadowOf(main.application).grantPermissions("android.permission.INTERNET")
        screen.tap("隐私设置")
        idleUntil { main.getTopFragment() is PrivacyFragment }
        assertTrue(main.topView().texts().containsAll(listOf("隐私设置", "INTERNET：已开启", "READ_EXTERNAL_STORAGE：未开启")))
        // A web page opens over the current page with the link's URL; back closes it.
        fun opened() = (main.getTopFragment() as WebFragment).requireArguments().getString("url").also { main.pop() }
        main.topView().tap("《隐私政策》")
        assertEquals(server.url() + "/h5/privacy", opened())
        // opened() already popped the web page; this pops privacy settings so the rows of 我的 are
        // on screen for the loop.
        main.pop()
        for ((row, path) in listOf("服务协议" to "/h5/agreement", "隐私政策" to "/h5/privacy", "在线客服" to "/h5/service")) {
            screen.tap(row)
            assertEquals(server.url() + path, opened())
        }
        // Reads the service page straight from the test server to check it serves the expected
        // text.
        assertTrue(URL(server.url() + "/h5/service").readText().contains("在线客服"))
    }

    @Test
    fun cancellationRemovesTheAccount() {
        myPage("13800055106")
        screen.tap("账户注销")
        idleUntil { main.getTopFragment() is AccountCancellationFragment }
        assertTrue(main.topView().texts().any { it.startsWith("注销后") })
        // The cancellation page has its own 账户注销 button, which asks for confirmation before
        // cancelling.
        main.topView().tap("账户注销")
        confirm()
        idleUntil { UserStore.getUser() == null && main.getTopFragment() !is AccountCancellationFragment }
        assertFalse(server.users.containsKey("13800055106"))
        // No session on the server may still belong to the cancelled phone.
        assertTrue(server.sessions.values.none { it.get("phone").asString == "13800055106" })
    }
}
