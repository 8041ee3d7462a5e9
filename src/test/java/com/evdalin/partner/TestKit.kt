package com.evdalin.partner

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import app.shared.core.route.navigation.Router
import com.evdalin.partner.main.MainActivity
import org.robolectric.Robolectric
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import app.base.data.repository.core.user.User
import app.base.data.repository.core.user.UserStore
import app.config.AppEnv
import app.core.account.user.data.manager.UserManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pellalix.viewmodel.business.model.UserTokenModel
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration

/** The stub server of this test JVM (seeded like the start command), with the app pointed at it. */
object TestKit {
    val server: StubServer by lazy { StubServer.start(0, Paths.get("stubs/server/seed.json")) }

    fun useServer(): StubServer = server.also { AppEnv.getInstance().baseUrl = it.url() }
}

/** Runs the main looper (its clock too, for delays) until [done] holds; requests run on real threads. */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Every visible text under this view, in layout order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun View.findText(text: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView -> takeIf { it.text.toString() == text }
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** Every text field under this view, in layout order. */
fun View.edits(): List<EditText> = when (this) {
    is EditText -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).edits() }
    else -> emptyList()
}

/** The field (or picker) showing the hint [hint]. */
fun View.field(hint: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.hint == hint -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).field(hint) }
    else -> null
}

/** Taps the view showing [text] or that hint (or its nearest clickable parent, or its list's row), as a user would; a field takes the focus. */
fun View.tap(text: String) {
    var v: View = findText(text) ?: field(text) ?: return tapLink(text)
    if (v is EditText) v.requestFocus()
    while (!v.isClickable && v.parent is View && v.parent !is AdapterView<*>) v = v.parent as View
    val list = v.parent as? AdapterView<*>
    if (list != null && !v.isClickable) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
    else v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Starts the main page and opens [route] on top of it through the Router, as a tap on a link does. */
fun openPage(route: String, args: Bundle? = null): MainActivity {
    TestKit.useServer()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    Router.navigate(main, route, args)
    idleUntil { (main.getTopFragment() as Fragment).view != null }
    return main
}

/** The view of the page on top. */
fun MainActivity.topView(): View = (getTopFragment() as Fragment).requireView()

/** Taps the link (a clickable span) showing [text] inside a longer text. */
private fun View.tapLink(text: String) {
    val (view, span) = links().firstOrNull { (v, span) ->
        (v.text as Spanned).run { subSequence(getSpanStart(span), getSpanEnd(span)).toString() == text }
    } ?: throw AssertionError("no view shows '$text' in ${texts()}")
    span.onClick(view)
    shadowOf(Looper.getMainLooper()).idle()
}

private fun View.links(): List<Pair<TextView, ClickableSpan>> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> (text as? Spanned)?.run { getSpans(0, length, ClickableSpan::class.java).map { this@links to it } }.orEmpty()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).links() }
    else -> emptyList()
}

/** Signs [phone] in at the stub server (code from its SMS log) and stores the session in the app, as sign-in does. */
fun signIn(phone: String): JsonObject {
    val server = TestKit.useServer()
    post("/v100/sms/get-code", """{"phone":"$phone","type":"1"}""")
    val result = post("/v100/user/login", """{"phone":"$phone","vcode":"${server.smsCodes[phone]}"}""")
    UserStore.saveUser(Gson().fromJson(result.get("user"), User::class.java))
    UserManager.saveToken(UserTokenModel(result.get("token").asString))
    return result
}

private fun post(path: String, body: String): JsonObject {
    val c = URL(TestKit.server.url() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.outputStream.use { it.write(body.toByteArray()) }
    val json = c.inputStream.use { Gson().fromJson(it.reader(), JsonObject::class.java) }
    return json.getAsJsonObject("result")
}
