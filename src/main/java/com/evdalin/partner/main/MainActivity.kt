/*
 * Hosts MainFragment as the root fragment of a full-screen FrameLayout built in code, with
 * horizontal slide animations. A route in the Schema_Url extra, whether it arrives on launch or
 * through onNewIntent, goes to Router and is then cleared.
 */
package com.evdalin.partner.main

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellalix.popup.show_message.ToastUtil
import com.obrerex.ubt.UbtManger
import com.evdalin.common.base.CommonActivity
import app.shared.core.route.navigation.Router
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

@Route(path = "/main/home/activity")
class MainActivity : CommonActivity() {
    private var lastBackPressTime: Long = 0L

    /**
     * Deeper back stacks pop normally. At the root, a press more than 2,000 ms after the last
     * stored one only records the time and shows a toast, so presses at 10,000 and 11,500 ms
     * differ by 1,500 and the second one exits.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressedSupport()
            return
        }
        val current = System.currentTimeMillis()
        if (current - lastBackPressTime > 2000) {
            lastBackPressTime = current
            ToastUtil.show("请再点击一次退出")
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(baseContext)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frameLayout.id = android.R.id.primary
        super.setContentView(frameLayout)
        // After recreation the FragmentManager restores MainFragment, so a root is loaded only
        // when none is found, which avoids stacking a duplicate.
        if (findFragment(MainFragment::class.java) == null) {
            loadRootFragment(android.R.id.primary, MainFragment.createInstance())
        }

        handleSchemaUrl(intent)
        UbtManger.start()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleSchemaUrl(intent)
    }

    private fun handleSchemaUrl(intent: Intent?) {
        val routerUrl = intent?.extras?.getString("Schema_Url") ?: ""
        if (routerUrl.length > 0) {
            Router.navigate(this, routerUrl)
            // Clearing the extra stops a later call on the same Intent object from navigating
            // again.
            intent?.removeExtra("Schema_Url")
        }
    }

}
