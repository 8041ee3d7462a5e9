package com.evdalin.partner

import android.app.AlertDialog
import android.content.DialogInterface
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartAsksConsentThenOpensMainWithLoginOnTop() {
        TestKit.useServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Partner", splash.binding.tvAppLabel.text.toString())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals("/login/login", intent.getStringExtra("Schema_Url"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil { main.window.decorView.findText("我的") != null }
        println("texts: " + main.window.decorView.texts())
        println("top: " + main.supportFragmentManager.fragments)
    }
}
