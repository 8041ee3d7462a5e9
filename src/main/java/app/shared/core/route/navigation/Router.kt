package app.shared.core.route.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dianping.shield.agent.LightAgent
import com.evdalin.partner.web.WebDetailActivity
import com.evdalin.partner.web.WebFragment
import com.pellalix.popup.show_message.ToastUtil
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity

/**
 * Opens a route ("/path?k=v&...") or a web URL from an Activity, Fragment, agent or Context.
 * Fragment pages start in the caller's support activity as single-task pages; activities start with the
 * arguments as extras.
 */
object Router {
    /**
     * Route path -> page class name (@Route is not kept at run time). The first block mirrors the @Route
     * annotations in the tree; the second block is pages that other parts add: extend it with theirs.
     */
    private val routes = hashMapOf(
        "/main/home/activity" to "com.evdalin.partner.main.MainActivity",
        "/main/home/fragment" to "com.evdalin.partner.main.MainFragment",
        "/shopping_cart/list" to "com.pellalix.niplaceorder.shoppingcart.ShoppingCartFragment",
        "/usercenter/certification/add" to "com.pellalix.usercenter.add_realname.AddRealNameFragment",
        "/usercenter/certification/list" to "com.pellalix.usercenter.realname.RealNameListFragment",
        "/usercenter/address/list" to "com.pellalix.usercenter.address_list.AddressListFragment",
        "/usercenter/address/add" to "com.pellalix.usercenter.address_setting.AddressSettingFragment",
        "/usercenter/update_mobile" to "com.pellalix.usercenter.bind_phone.BindPhoneFragment",
        // --- pages added by other parts (class names, loaded when navigated to) ---
        "/login/login" to "com.pellalix.usercenter.login.LoginFragment",
        "/usercenter/input_code" to "com.pellalix.usercenter.input_code.InputCodeFragment",
        "/setting/privacy" to "com.pellalix.usercenter.setting.PrivacyFragment",
        "/setting/account_cancellation" to "com.pellalix.usercenter.setting.AccountCancellationFragment",
        "/usercenter/coupon/center" to "com.pellalix.usercenter.coupon.CouponCenterFragment",
        "/usercenter/coupon/mine" to "com.pellalix.usercenter.coupon.MyCouponFragment",
        "/usercenter/image_crop" to "com.pellalix.usercenter.image_crop.ImageCropFragment",
    )

    fun navigate(from: Any, url: String, args: Bundle? = null) {
        val context: Context = when (from) {
            is Activity -> from
            is Fragment -> from.requireActivity()
            is LightAgent -> from.fragment.requireActivity()
            is Context -> from
            else -> return
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWeb(context, url)
            return
        }
        val path = url.substringBefore('?')
        val bundle = Bundle()
        for (pair in url.substringAfter('?', "").split('&')) {
            if (pair.isNotEmpty()) bundle.putString(Uri.decode(pair.substringBefore('=')), Uri.decode(pair.substringAfter('=', "")))
        }
        args?.let { bundle.putAll(it) }
        if (path == "/dynamic/h5") {
            openWeb(context, bundle.getString("url") ?: "")
            return
        }
        val page = routes[path]?.let { runCatching { Class.forName(it) }.getOrNull() }
        when {
            page != null && ISupportFragment::class.java.isAssignableFrom(page) && context is SupportActivity -> {
                val fragment = page.getDeclaredConstructor().newInstance() as Fragment
                fragment.arguments = bundle
                context.start(fragment as ISupportFragment, ISupportFragment.SINGLETASK)
            }
            page != null && Activity::class.java.isAssignableFrom(page) -> {
                val intent = Intent(context, page).putExtras(bundle)
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            else -> ToastUtil.show(url)
        }
    }

    private fun openWeb(context: Context, url: String) =
        if (context is SupportActivity) context.start(WebFragment.newInstance(url)) else WebDetailActivity.start(context, url)
}
