/*
 * Page with a toolbar over a WebView that fills the rest of the screen. JavaScript is on, the
 * environment script is injected after each finished page load, and the toolbar title follows the
 * page title. A bridge object named "AlcedoNative" answers postMessage requests by running a
 * callback script in the page. The page reloads when the activity-scoped realNameAdded flag turns
 * true, and back walks the web history first.
 */
package com.evdalin.partner.web

import android.os.Bundle
import android.view.*
import android.webkit.*
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.common.core.web.bundle.builder.buildUrlBundle
import app.web.bridge.BridgeScripts
import com.evdalin.common.R
import com.evdalin.common.base.NiFragment
import com.evdalin.common.databinding.CommonToolbarBinding
import com.google.gson.Gson
import com.pellalix.viewmodel.business.viewmodel.WebViewViewModel
import com.pellalix.web.alcedo.model.*

class WebFragment : NiFragment() {
    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // Inflated with the root for layout parameters but not attached; it is added below.
        val bar = CommonToolbarBinding.bind(inflater.inflate(R.layout.common_toolbar, root, false))
        // Routes through the activity's dispatcher, the same path as the system back key.
        bar.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        root.addView(bar.root)
        webView = WebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Runs after every finished load, reloads included.
            override fun onPageFinished(view: WebView, url: String?) = view.evaluateJavascript(BridgeScripts.getInitEnvScript(), null)
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) = bar.tvTitle.setText(title)
        }
        webView.addJavascriptInterface(Bridge(), "AlcedoNative")
        // Height 0 with weight 1 fills the space below the toolbar.
        root.addView(webView, LinearLayout.LayoutParams(-1, 0, 1f))
        webView.loadUrl(arguments?.getString("url") ?: "")
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every fragment of that activity shares this flag.
        val added = ViewModelProvider(requireActivity()).get(WebViewViewModel::class.java).realNameAdded
        // Resetting to false first keeps a re-delivered true from reloading a second time.
        added.observe(viewLifecycleOwner) { if (it == true) { added.value = false; webView.reload() } }
    }

    // Returns true to consume back after going back in the history; false lets the fragment stack
    // handle it.
    override fun onBackPressedSupport() = webView.canGoBack().also { if (it) webView.goBack() }

    inner class Bridge {
        @JavascriptInterface
        fun postMessage(json: String?) {
            // Null or malformed JSON is dropped with no reply to the page.
            val request = runCatching { Gson().fromJson(json, AlcedoRequest::class.java) }.getOrNull() ?: return
            // Only "getEnv" gets a success reply; any other method gets a failure with "unknown
            // method".
            val response = when (request.method) {
                "getEnv" -> AlcedoResponse(AlcedoStatus.Success.name, "", BridgeScripts.buildEnvJson())
                else -> AlcedoResponse(AlcedoStatus.Failure.name, "unknown method", "")
            }
            // JavascriptInterface methods run off the main thread, and the WebView must be used on
            // its UI thread, so the reply is posted there.
            webView.post { webView.evaluateJavascript(BridgeScripts.buildCallbackScript(request, response), null) }
        }
    }

    companion object {
        fun newInstance(url: String) = WebFragment().apply { arguments = buildUrlBundle(url) }
    }
}
