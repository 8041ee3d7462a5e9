package com.evdalin.partner

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.base.data.repository.core.user.User
import app.base.data.repository.core.user.UserStore
import app.config.AppEnv
import app.core.account.secret.SecretStore
import app.core.account.user.data.manager.UserManager
import app.shared.core.route.navigation.Router
import app.shared.core.theme.ThemeManager
import com.bumptech.glide.R as GlideR
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.main.MainFragment
import com.evdalin.partner.splash.SplashActivity
import com.evdalin.partner.web.WebDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellalix.usercenter.login.LoginFragment
import com.pellalix.usercenter.my.MyFragment
import com.pellalix.viewmodel.business.bean.AppThemeBean
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonParser
import stub.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() {
        TestKit.useServer()
    }

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun next(a: Activity): Intent {
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun consentLinksOpenPagesAgreeGoesOnDisagreeClosesLaterStartSkipsIt() {
        val first = start()
        assertEquals("Partner", first.binding.tvAppLabel.text.toString())
        val message = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)
        val links = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        assertEquals(listOf("/h5/agreement", "/h5/privacy"), links.map {
            it.onClick(message)
            shadowOf(first).nextStartedActivity.getStringExtra("url")!!.removePrefix(AppEnv.getInstance().baseUrl)
        })
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick()
        idleUntil { first.isFinishing }
        assertFalse(UserManager.isProtocolAgreed())
        val second = start()
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, next(second).component?.className)
        assertTrue(UserManager.isProtocolAgreed())
        val shown = ShadowDialog.getShownDialogs().size
        assertEquals(MainActivity::class.java.name, next(start()).component?.className)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun withoutTokenUserIsClearedAndMainOpensWithLoginOnTop() {
        UserManager.agreeProtocol()
        UserStore.saveUser(User(uuid = "u1"))
        val intent = next(start())
        assertNull(UserStore.getUser())
        assertEquals("/login/login", intent.getStringExtra("Schema_Url"))
        val main = main(intent)
        idleUntil { main.getTopFragment() is LoginFragment }
    }

    @Test
    fun signedInStartRefreshesTokenThenOpensMain() {
        UserManager.agreeProtocol()
        val old = signIn("13800003001").get("token").asString
        val intent = next(start())
        val token = SecretStore.load().secret!!
        assertNotEquals(old, token)
        assertTrue(TestKit.server.sessions.containsKey(token))
        assertNull(intent.getStringExtra("Schema_Url"))
        assertTrue(main(intent).getTopFragment() is MainFragment)
    }

    @Test
    fun mainTabsAskLoginWhenLoggedOutAndDoubleBackExits() {
        val main = main()
        assertEquals(listOf("素材", "我的"), main.topView().texts())
        main.topView().tap("我的")
        assertTrue(main.getTopFragment() is LoginFragment)
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("请再点击一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun newBundleThroughRouterSelectsTabReloadsAndRoutes() {
        signIn("13800003002")
        val main = main()
        val my = main.supportFragmentManager.fragments[0].childFragmentManager.fragments[1]
        Router.navigate(main, "/main/home/fragment", bundleOf("selectTabIndex" to 1))
        assertNotNull(main.topView().findText("退出登录"))
        Router.navigate(main, "/main/home/fragment", bundleOf("HOME_FORCE_REFRESH" to true))
        assertNull(main.topView().findText("退出登录"))
        assertNotSame(my, main.getTopFragment().let { (it as MainFragment).childFragmentManager.fragments[1] })
        Router.navigate(main, "/main/home/fragment?ROUTE_PATH=/login/login")
        assertTrue(main.getTopFragment() is LoginFragment)
    }

    @Test
    fun serverThemeIsStoredAnnouncedCooledDownAndShownOnTabs() {
        val theme = """{"endTime":"9999999999","tabBar":{"textNormal":"#112233","textHighlight":"#445566","items":[{"highlightIcon":"/i.png"},{}],"bgImage":"/b.png"}}"""
        val seed = File.createTempFile("seed", ".json").apply { writeText("""{"theme":$theme}""") }
        val themed = StubServer.start(0, seed.toPath())
        var events = 0
        val count = Observer<Any?> { events++ }
        LiveEventBus.get<Any?>("EVENT_THEME_CHANGE").observeForever(count)
        try {
            signIn("13800003003")
            AppEnv.getInstance().baseUrl = themed.url()
            val main = main()
            idleUntil { events == 1 }
            assertEquals("#112233", ThemeManager.instance.getThemeBean().tabBar?.textNormal)
            themed.seed.add("theme", JsonParser.parseString(theme.replace("#112233", "#778899")))
            val revisit = { Router.navigate(main, "/login/login"); main.pop(); repeat(10) { idleUntil { true }; Thread.sleep(50) } }
            revisit()
            assertEquals(1, events)
            MainFragment::class.java.getDeclaredField("lastCheckTime").apply { isAccessible = true }.setLong(main.getTopFragment(), 0)
            revisit()
            assertEquals(2, events)
            Router.navigate(main, "/main/home/fragment")
            val tab = main.topView().findText("素材")!!
            assertEquals(Color.parseColor("#445566"), tab.currentTextColor)
            assertEquals(Color.parseColor("#778899"), main.topView().findText("我的")!!.currentTextColor)
            val bar = tab.parent.parent.parent as ViewGroup
            assertNotNull(bar.getChildAt(0).getTag(GlideR.id.glide_custom_view_target_tag))
            assertNotNull((tab.parent as ViewGroup).getChildAt(0).getTag(GlideR.id.glide_custom_view_target_tag))
            val myIcon = ((bar.getChildAt(1) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as ImageView
            assertEquals(R.drawable.icon_tab_wd_gray, shadowOf(myIcon.drawable).createdFromResId)
        } finally {
            LiveEventBus.get<Any?>("EVENT_THEME_CHANGE").removeObserver(count)
            themed.stop()
            ThemeManager.instance.updateTheme(AppThemeBean())
        }
    }
}
