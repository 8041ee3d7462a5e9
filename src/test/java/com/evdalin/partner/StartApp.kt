package com.evdalin.partner

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import app.shared.core.route.navigation.Router
import com.evdalin.partner.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (README "Start"), not a test: surefire runs it only when asked with -Dtest=StartApp.
 * Starts the app from its launcher activity against the stub server, then runs the steps of -Dsteps
 * ("tap:<text>;type:<text>;open:<route>;back;wait;ask"), printing each screen and saving it as target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val activities = ArrayList<Activity>()
    private var screen = 0
    private var toast: Any? = null

    @Test
    fun start() {
        TestKit.useServer()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        activities += buildActivity(SplashActivity::class.java, launch).setup().get()
        show("start", 20)
        val steps = ArrayDeque(System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() })
        while (steps.isNotEmpty()) {
            val step = steps.removeFirst()
            if (step == "ask") {
                println("steps, one a line (empty line ends):")
                steps.addAll(0, File("/dev/tty").bufferedReader().lineSequence().map { it.trim() }.takeWhile { it.isNotEmpty() }.toList())
                continue
            }
            runCatching { act(step) }.onFailure { println("step '$step' failed: ${it.message}") }
            show(step, if (step == "wait") 60 else 20)
        }
    }

    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && owner(it.context) === activities.last() }

    private fun owner(c: Context): Context = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c

    private fun top(): View = dialog()?.window?.decorView ?: activities.last().window.decorView

    private fun act(step: String) {
        val arg = step.substringAfter(':')
        when (step.substringBefore(':')) {
            "tap" -> top().tap(arg)
            "type" -> (top().findFocus() as? EditText ?: top().edits().first { it.text.isEmpty() }).setText(arg)
            "back" -> dialog()?.onBackPressed() ?: activities.last().onBackPressed()
            "open" -> Router.navigate(activities.last(), arg)
            "wait" -> {}
            else -> println("unknown step '$step'")
        }
    }

    private val loaded = java.util.WeakHashMap<WebView, String?>()

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the app for [ticks] x 100 ms, following each started activity, then prints and saves the screen. */
    private fun show(step: String, ticks: Int) {
        repeat(ticks) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            for (a in activities.toList()) {
                val next = shadowOf(a).nextStartedActivity ?: continue
                activities += buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
            activities.removeAll { it.isFinishing }
            // The host has no browser engine: a page it was asked to load counts as loaded once.
            webViews(top()).filter { loaded.put(it, it.url) != it.url }.forEach {
                shadowOf(it).performSuccessfulPageLoadClientCallbacks()
                println("page loaded: ${it.url}")
            }
            if (activities.isEmpty()) return println("== $step: the app closed")
            Thread.sleep(20)
        }
        val view = top()
        val file = File("target/screens/%02d.png".format(screen++)).apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $step: ${activities.last().javaClass.simpleName}, $file")
        println("screen: ${activities.last().window.decorView.texts()}")
        dialog()?.let { println("dialog: ${it.window!!.decorView.texts()}") }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("toast: ${ShadowToast.getTextOfLatestToast()}") }
    }
}
