package com.evdalin.partner

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.shared.core.route.navigation.Router
import com.evdalin.partner.splash.SplashActivity
import me.yokeyword.fragmentation.SupportActivity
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
 * ("tap:<text>;tap:@<id>#<n>;type:<text>;open:<route>;back;start;wait;ask"), printing each screen and saving it as target/screens/NN.png.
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
        launch()
        show("start", 20)
        val steps = ArrayDeque(System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() })
        while (steps.isNotEmpty()) {
            val step = steps.removeFirst()
            if (step == "ask") {
                println("steps, one a line (empty line ends):")
                steps.addAll(0, File("/dev/tty").bufferedReader().lineSequence().map { it.trim() }.takeWhile { it.isNotEmpty() }.toList())
                continue
            }
            if (activities.isEmpty() && step != "start") {
                println("the app is closed; 'start' starts it again")
                continue
            }
            runCatching { act(step) }.onFailure { println("step '$step' failed: ${it.message}") }
            show(step, if (step == "wait") 60 else 20)
        }
    }

    /** Starts the launcher activity, as the launcher does. */
    private fun launch() {
        activities += buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && owner(it.context) === activities.last() }

    private fun owner(c: Context): Context = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c

    private fun top(): View = dialog()?.window?.decorView ?: activities.last().window.decorView

    /** What the user works in: the open dialog, else the page on top, else the whole window. */
    private fun page(): View = dialog()?.window?.decorView
        ?: ((activities.last() as? SupportActivity)?.getTopFragment() as? Fragment)?.view ?: top()

    private fun act(step: String) {
        val arg = step.substringAfter(':')
        when (step.substringBefore(':')) {
            "tap" -> if (arg.startsWith("@")) tapId(arg.drop(1)) else page().tap(arg)
            "type" -> (page().findFocus() as? EditText ?: page().edits().firstOrNull { it.isShown && it.text.isEmpty() } ?: error("no field to type into")).setText(arg)
            "back" -> dialog()?.onBackPressed() ?: activities.last().onBackPressed()
            "open" -> Router.navigate(activities.last(), arg)
            "start" -> launch()
            "wait" -> {}
            else -> println("unknown step '$step'")
        }
    }

    /** Taps the n-th (from 1) shown view with the resource id named in "<id>#<n>", for views with no text. */
    private fun tapId(spec: String) {
        val a = activities.last()
        val id = a.resources.getIdentifier(spec.substringBefore('#'), "id", a.packageName)
        val views = if (id == 0) emptyList() else page().views().filter { it.id == id && it.isShown }
        val view = views.getOrNull(spec.substringAfter('#', "1").toInt() - 1) ?: error("${views.size} shown views have the id ${spec.substringBefore('#')}")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** This view and every view under it. */
    private fun View.views(): List<View> = listOf(this) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } }.orEmpty()

    /** An intent for no activity of the app (share sheet, browser, dialler) is printed and not followed. */
    private fun leftApp(intent: Intent) {
        val i = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent
        val items = i.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.size ?: if (i.hasExtra(Intent.EXTRA_STREAM)) 1 else null
        println("left the app: ${i.action}" + listOfNotNull(i.type, items?.let { "$it items" }, i.data).joinToString("") { ", $it" })
    }

    private val loaded = java.util.WeakHashMap<WebView, String?>()

    /** Runs the app for [ticks] x 100 ms, following each started activity, then prints and saves the screen. */
    private fun show(step: String, ticks: Int) {
        repeat(ticks) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            for (a in activities.toList()) {
                val next = shadowOf(a).nextStartedActivity ?: continue
                val component = next.component ?: run { leftApp(next); continue }
                activities += buildActivity(Class.forName(component.className).asSubclass(Activity::class.java), next).setup().get()
            }
            activities.removeAll { it.isFinishing }
            if (activities.isEmpty()) return println("== $step: the app closed")
            // The host has no browser engine: a page it was asked to load counts as loaded once.
            top().views().filterIsInstance<WebView>().filter { loaded.put(it, it.url) != it.url }.forEach {
                shadowOf(it).performSuccessfulPageLoadClientCallbacks()
                println("page loaded: ${it.url}")
            }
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
