package com.evdalin.partner.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdalin.common.base.CommonActivity

/**
 * Shows the page of the "url" extra.
 */
class WebDetailActivity : CommonActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressedSupport() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressedSupport()
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebDetailActivity::class.java).putExtra("url", url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
