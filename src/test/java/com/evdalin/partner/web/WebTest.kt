/*
 * Tests the web page both inside MainActivity, through the "/dynamic/h5" route, and in
 * WebDetailActivity. ShadowWebView records what was loaded, which script was evaluated, and how
 * often reload and back were called. The web() helper expects the WebView to be the second child
 * of the top WebFragment's root view. The second test calls the JavaScript bridge directly and
 * reads back the callback script it evaluates.
 */
package com.evdalin.partner.web

import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.common.core.web.bundle.builder.buildUrlBundle
import app.core.account.user.data.manager.UserManager
import com.evdalin.partner.*
import com.pellalix.viewmodel.business.viewmodel.WebViewViewModel
import me.yokeyword.fragmentation.SupportActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private fun SupportActivity.web() = ((getTopFragment() as WebFragment).requireView() as ViewGroup).getChildAt(1) as WebView

    @Test
    fun onlineServicePageInjectsTokenTitleBackReload() {
        // Signs in first so that a token exists for the script injected when the page finishes.
        signIn("13800001101")
        val url = TestKit.server.url() + "/h5/agreement"
        val main = openPage("/dynamic/h5", buildUrlBundle(url))
        val web = shadowOf(main.web())
        assertEquals(url, web.lastLoadedUrl)
        // Robolectric loads no real page, so the client callback is invoked by hand.
        web.webViewClient.onPageFinished(main.web(), url)
        assertTrue(web.lastEvaluatedJavascript.contains("\"token\":\"${UserManager.getUserToken()!!.token}\""))
        web.webChromeClient.onReceivedTitle(main.web(), "服务协议")
        assertNotNull(main.topView().findText("服务协议"))
        // Notifying the activity-scoped view model must cause exactly one reload.
        ViewModelProvider(main).get(WebViewViewModel::class.java).notifyRealNameAdded()
        assertEquals(1, web.reloadInvocations)
        // While the WebView can go back, back navigates inside it; once it cannot, back leaves the
        // web page.
        web.setCanGoBack(true)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        web.setCanGoBack(false)
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.getTopFragment() is WebFragment)
    }

    @Test
    fun requestsGetCallbackUnknownMethodFails() {
        val app = RuntimeEnvironment.getApplication()
        WebDetailActivity.start(app, "https://example.org/terms")
        val web = Robolectric.buildActivity(WebDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().web()
        val bridge = shadowOf(web).getJavascriptInterface("AlcedoNative") as WebFragment.Bridge
        // Posts the message, idles the looper once, and returns the last script the WebView
        // evaluated, which carries the callback.
        fun ask(json: String) = bridge.postMessage(json).let { idleUntil { true }; shadowOf(web).lastEvaluatedJavascript }
        var script = ask("""{"method":"getEnv","callbackId":"cb-7"}""")
        assertTrue(script, script.contains("""callback("cb-7",{"status":"Success"""") && script.contains(""""appName":"Partner""""))
        script = ask("""{"method":"shareImage","callbackId":"cb-8"}""")
        // An unknown method still answers, with Failure under the same callbackId.
        assertTrue(script, script.contains("""callback("cb-8",{"status":"Failure""""))
    }
}
