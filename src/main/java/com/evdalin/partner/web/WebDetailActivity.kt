/*
 * Hosts a WebFragment in the content view; start packs the URL into the intent and onCreate reads
 * it back, using an empty string when it is absent.
 */
package com.evdalin.partner.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evdalin.common.base.CommonActivity

/**
 * Shows the page of the "url" extra.
 */
class WebDetailActivity : CommonActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the restored fragment stays and no second one
        // is added.
        if (savedInstanceState == null) loadRootFragment(android.R.id.content, WebFragment.newInstance(intent.getStringExtra("url") ?: ""))
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebDetailActivity::class.java).putExtra("url", url)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
