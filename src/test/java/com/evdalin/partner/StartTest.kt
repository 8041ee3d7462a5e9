/*
 * Runs the app's start-up under Robolectric against the stub server. SplashActivity is built and
 * its consent dialog answered, then the intent it starts is passed to a built MainActivity. The
 * helpers chain as start, next, main: next idles the main looper until the splash has started
 * something, then consumes that intent. The scenario depends on state kept outside the activities:
 * UserManager, UserStore, SecretStore, ThemeManager and the server seed. The theme test therefore
 * restores the seed and the theme in finally.
 */
package com.evdalin.partner

import android.app.Activity
import android.content.DialogInterface.*
import android.content.Intent
import android.graphics.Color.parseColor
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.base.data.repository.core.user.*
import app.core.account.secret.SecretStore
import app.core.account.user.data.manager.UserManager
import app.shared.core.route.navigation.Router.navigate
import app.shared.core.theme.ThemeManager
import com.bumptech.glide.R.id.glide_custom_view_target_tag
import com.evdalin.partner.main.*
import com.evdalin.partner.splash.SplashActivity
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellalix.usercenter.login.LoginFragment
import com.pellalix.viewmodel.business.bean.AppThemeBean
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() {
        // Points the app's base URL at the stub server before any activity is built, so the links
        // checked below carry its URL.
        TestKit.useServer()
    }

    private fun start() = buildActivity(SplashActivity::class.java).setup().get()

    // Consumes the started intent from the shadow, so a later call waits for the next one instead
    // of returning the same intent.
    private fun next(a: Activity) = shadowOf(a).run { idleUntil { peekNextStartedActivity() != null }; nextStartedActivity }

    private fun main(i: Intent? = null) = buildActivity(MainActivity::class.java, i).setup().get()

    private fun press(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()

    @Test
    fun consent() {
        val first = start()
        assertEquals("Partner", first.binding.tvAppLabel.text.toString())
        val msg = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)
        // zip stops at the shorter side, so only the first two clickable spans are checked,
        // against the agreement and privacy pages in that order.
        for ((link, page) in (msg.text as Spanned).getSpans(0, msg.length(), ClickableSpan::class.java) zip listOf("agreement", "privacy")) {
            link.onClick(msg)
            assertEquals(TestKit.server.url() + "/h5/" + page, shadowOf(first).nextStartedActivity.getStringExtra("url"))
        }
        press(BUTTON_NEGATIVE)
        idleUntil { first.isFinishing }
        val second = start()
        press(BUTTON_POSITIVE)
        assertEquals(MainActivity::class.java.name, next(second).component?.className)
        // Counts the dialogs shown before a third start. An equal count afterwards shows that
        // accepted consent is not asked for again.
        val shown = ShadowDialog.getShownDialogs().size
        next(start())
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun loggedOutStartAndMain() {
        UserManager.agreeProtocol()
        // Saved without a token through UserManager; the null check after start-up expects this
        // user to be cleared.
        UserStore.saveUser(User("u1"))
        val main = main(next(start()))
        assertNull(UserStore.getUser())
        idleUntil { main.getTopFragment() is LoginFragment }
        main.pop()
        assertEquals(listOf("素材", "我的"), main.topView().texts().takeLast(2))
        main.topView().tap("我的")
        assertTrue(main.getTopFragment() is LoginFragment)
        // After two presses the toast asks for one more; only the third press finishes the
        // activity.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        assertEquals("请再点击一次退出", ShadowToast.getTextOfLatestToast())
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun signedInStartAndNewBundles() {
        UserManager.agreeProtocol()
        val old = signIn("13800003001").get("token").asString
        val main = main(next(start()))
        // The secret loaded after start-up differs from the sign-in token, so start-up replaced
        // it.
        assertNotEquals(old, SecretStore.load().secret)
        // Re-read on every call, so comparing two results shows whether the second child fragment
        // was rebuilt.
        val my = { (main.getTopFragment() as Fragment).childFragmentManager.fragments[1] }
        val tab = my()
        navigate(main, "/main/home/fragment", bundleOf("selectTabIndex" to 1))
        assertNotNull(main.topView().findText("退出登录"))
        // A forced refresh hides the sign-out text again and replaces the fragment seen before.
        navigate(main, "/main/home/fragment", bundleOf("HOME_FORCE_REFRESH" to true))
        assertNull(main.topView().findText("退出登录"))
        assertNotSame(tab, my())
        navigate(main, "/main/home/fragment?ROUTE_PATH=/login/login")
        assertTrue(main.getTopFragment() is LoginFragment)
    }

    @Test
    fun themeFromServer() {
        val theme = """{"endTime":"9999999999","tabBar":{"textNormal":"#112233","items":[{"highlightIcon":"/i.png"},{}],"bgImage":"/b.png"}}"""
        val seed = TestKit.server.seed
        val served = seed.get("theme")
        seed.add("theme", JsonParser.parseString(theme))
        var events = 0
        val count = Observer<Any?> { events++ }
        val bus = LiveEventBus.get<Any?>("EVENT_THEME_CHANGE").apply { observeForever(count) }
        try {
            signIn("13800003003")
            val main = main()
            // Exactly one theme-change event is expected once the main page has fetched the seeded
            // theme.
            idleUntil { events == 1 }
            assertEquals("#112233", ThemeManager.instance.getThemeBean().tabBar?.textNormal)
            seed.add("theme", JsonParser.parseString(theme.replace("#112233", "#778899")))
            navigate(main, "/login/login")
            main.pop()
            // Ten rounds of one looper pass plus a sleep give any late theme request time to
            // arrive. The count must still be one afterwards, so the changed seed is not picked up
            // on this path.
            repeat(10) { idleUntil { true }; Thread.sleep(50) }
            assertEquals(1, events)
            navigate(main, "/main/home/fragment")
            val tab = main.topView().findText("素材")!!
            assertEquals(parseColor("#112233"), main.topView().findText("我的")!!.currentTextColor)
            val icons = listOf((tab.parent as ViewGroup).getChildAt(0), (tab.parent.parent.parent as ViewGroup).getChildAt(0))
            // A non-null Glide target tag means an image load was bound to the first child of the
            // label's parent, and also of its great-grandparent.
            assertTrue(icons.all { it.getTag(glide_custom_view_target_tag) != null })
        } finally {
            // Puts back the bus, the seed and the theme, so later tests start from the served
            // theme.
            bus.removeObserver(count)
            seed.add("theme", served)
            ThemeManager.instance.updateTheme(AppThemeBean())
        }
    }
}
