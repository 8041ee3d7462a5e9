/*
 * Runs a two-tab home shell that holds a HomeMaterialFragment and a MyFragment in the fragments
 * array and switches them with showHideFragment when the bottom navigation reports a selection.
 * Tab icons, colours and the bar background come from ThemeManager's theme bean when it enables
 * the app theme; otherwise they come from local resources. Each time the fragment becomes visible
 * it re-checks the remote theme, no more than once per ten minutes. onNewBundle can route
 * elsewhere, rebuild both tabs or select a tab. currentTab must always name the fragment currently
 * shown, because every switch hides fragments[currentTab].
 */
package com.evdalin.partner.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imageutil.postEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.pellalix.material.home_material.HomeMaterialFragment
import com.pellalix.usercenter.my.MyFragment
import com.pellalix.viewmodel.business.bean.ItemTheme
import com.pellalix.viewmodel.business.log.LogUtil
import com.evdalin.common.base.NiFragment
import com.evdalin.common.view.BottomNavigation
import com.evdalin.common.view.SimpleTabModel
import com.evdalin.partner.R
import com.evdalin.partner.databinding.FragmentMainBinding
import app.core.resource.util.ResourceUtils as ResUtils
import app.business.support.util.ThemeUtils
import app.core.data.remote.repository.DownloadRepository
import app.core.account.user.data.manager.UserManager
import app.shared.core.route.navigation.Router
import app.shared.core.theme.DefaultTheme
import app.shared.core.theme.ThemeManager
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.ISupportFragment
import java.util.ArrayList
import java.util.Date

@Route(path = "/main/home/fragment")
class MainFragment : NiFragment() {

    /**
     * Index into fragments (0 or 1) of the tab now shown; it must be updated right after each
     * showHideFragment call, because the next switch hides this slot.
     */
    private var currentTab = 0
    /**
     * The value of UserManager.isThemeEnabled() seen at view creation; onNewBundle compares it
     * with the current value to detect a toggle.
     */
    private var showAppTheme: Boolean = false
    /**
     * Slot 0 holds the HomeMaterialFragment and slot 1 the MyFragment; onActivityCreated fills
     * both before any tab switch.
     */
    private val fragments = arrayOfNulls<ISupportFragment>(2)
    /**
     * Epoch seconds of the last successful theme request; because it starts at 0, the first check
     * always fetches.
     */
    private var lastCheckTime: Long = 0

    private val tabModels: MutableList<SimpleTabModel> = mutableListOf()

    /**
     *主题刷新间隔
     */
    private val themeCheckInterval = 10 * 60L

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After a restore both children already exist, so the array is pointed at them instead of
        // adding duplicates. On first creation both are loaded into fl_content with index 0 shown.
        val firstFragment = findFragment(HomeMaterialFragment::class.java)
        if (firstFragment == null) {
            fragments[0] = HomeMaterialFragment.newInstance()
            fragments[1] = MyFragment.newInstance()
            loadMultiRootFragment(R.id.fl_content, 0,
                fragments[0], fragments[1]
            )
        } else {
            fragments[0] = firstFragment
            fragments[1] = findFragment(MyFragment::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        showAppTheme = UserManager.isThemeEnabled()
        return FragmentMainBinding.inflate(inflater, container, false).root
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        checkAppTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs(showAppTheme, currentTab)
    }

    private fun checkAppTheme() {
        launch {
            //冷却时间内 不刷新主题内容
            val currentTime = Date().time / 1000L
            // Example: with lastCheckTime 1,000 and now 1,500 the gap is 500, which is at most
            // 600, so nothing happens; at 1,601 the gap is 601 and the theme is fetched.
            if (currentTime - lastCheckTime <= themeCheckInterval) {
                return@launch
            }

            val downloadRepository = DownloadRepository.instance
            val req = downloadRepository.getAppTheme()
            if (!req.isSuccess) {
                return@launch
            }
            // Only a successful request starts the cooldown, so a failure is retried on the next
            // visible call. A success with a null result still counts as a check.
            lastCheckTime = currentTime

            val appTheme = req.result ?: return@launch

            // The fetched bean and the cached bean are both serialised with fastjson and hashed,
            // so a difference in any serialised field counts as a change.
            val jsonAppTheme = JSON.toJSONString(appTheme)
            val md5 = ThemeUtils.md5(jsonAppTheme)

            val cacheTheme = ThemeManager.instance.getThemeBean()
            val cacheJson = JSON.toJSONString(cacheTheme)
            val cacheMd5 = ThemeUtils.md5(cacheJson)

            if (md5 != cacheMd5) {
                //主题发生变化
                ThemeManager.instance.updateTheme(appTheme)
                postEvent("EVENT_THEME_CHANGE")
            } else {
                // The theme is unchanged but still uses DefaultTheme while the bean says to show
                // the app theme, so it is reloaded and listeners are notified.
                if (cacheTheme.showAppTheme() && ThemeManager.instance.getTheme() is DefaultTheme) {
                    ThemeManager.instance.reloadTheme()
                    postEvent("EVENT_THEME_CHANGE")
                }
            }
        }
    }

    /**
     * Builds tab models by position, with 0 for the HomeMaterialFragment tab and 1 for the
     * MyFragment tab. In themed mode, colours and icons come from the theme bean's tabBar, and
     * each null or empty value falls back to the local defaults at the same index. In unthemed
     * mode it always yields both tabs built from local resources.
     */
    private fun buildTabModels(refresh: Boolean, showAppTheme: Boolean): List<SimpleTabModel> {
        val arrayList: MutableList<SimpleTabModel> = ArrayList()

        val defaultHighlightIcons = arrayOf(R.drawable.icon_tab_sc_black, R.drawable.icon_tab_wd_black)
        val defaultNormalIcons = arrayOf(R.drawable.icon_tab_sc_gray_new, R.drawable.icon_tab_wd_gray)

        if (showAppTheme) {
            val theme = ThemeManager.instance.getThemeBean()
            val tabBar = theme.tabBar
            // A null or empty colour string falls back to the resource colour; any other string
            // goes through the theme's colour parser.
            val normalTextColor = if (tabBar?.textNormal.isNullOrEmpty()) {
                ResUtils.getColor(R.color.color333333)
            } else {
                ThemeManager.instance.getColorParser().parseColor(tabBar?.textNormal)
            }

            val highlightTextColor = if (tabBar?.textHighlight.isNullOrEmpty()) {
                ResUtils.getColor(R.color.colorFF0F27)
            } else {
                ThemeManager.instance.getColorParser().parseColor(tabBar?.textHighlight)
            }

            // Tabs come only from the theme items: a null tabBar or a null items list gives no
            // tabs, one item gives one tab, and items past index 1 are ignored.
            val itemThemes = tabBar?.items ?: listOf<ItemTheme>()
            itemThemes.forEachIndexed { index, itemTheme ->
                if (index == 0) {
                    // The icon is either a drawable resource id from the defaults or the theme's
                    // icon string, so the model field receives both kinds.
                    val normalIcon = if (itemTheme.normalIcon.isNullOrEmpty()) {
                        defaultNormalIcons[0]
                    } else {
                        itemTheme.normalIcon
                    }

                    val highlightIcon = if (itemTheme.highlightIcon.isNullOrEmpty()) {
                        defaultHighlightIcons[0]
                    } else {
                        itemTheme.highlightIcon
                    }

                    val model = SimpleTabModel()
                    model.tabUnSelectTabIcon = normalIcon
                    model.tabSelectIcon = highlightIcon
                    model.tabText = "素材"
                    model.tabUnSelectTextColor = normalTextColor
                    model.tabSelectTextColor = highlightTextColor

                    arrayList.add(model)
                } else if (index == 1) {
                    val normalIcon = if (itemTheme.normalIcon.isNullOrEmpty()) {
                        defaultNormalIcons[1]
                    } else {
                        itemTheme.normalIcon
                    }
                    val highlightIcon = if (itemTheme.highlightIcon.isNullOrEmpty()) {
                        defaultHighlightIcons[1]
                    } else {
                        itemTheme.highlightIcon
                    }
                    val model = SimpleTabModel()
                    model.tabUnSelectTabIcon = normalIcon
                    model.tabSelectIcon = highlightIcon
                    model.tabText = "我的"
                    model.tabUnSelectTextColor = normalTextColor
                    model.tabSelectTextColor = highlightTextColor

                    arrayList.add(model)
                }
            }
        } else {
            val normalTextColor = ResUtils.getColor(R.color.color333333)
            val highlightTextColor = ResUtils.getColor(R.color.colorFF0F27)
            repeat(2) {
                if (it == 0) {
                    val model = SimpleTabModel()
                    model.tabUnSelectTabIcon = defaultNormalIcons[0]
                    model.tabSelectIcon = defaultHighlightIcons[0]
                    model.tabText = "素材"
                    model.tabUnSelectTextColor = normalTextColor
                    model.tabSelectTextColor = highlightTextColor

                    arrayList.add(model)
                } else if (it == 1) {
                    val model = SimpleTabModel()
                    model.tabUnSelectTabIcon = defaultNormalIcons[1]
                    model.tabSelectIcon = defaultHighlightIcons[1]
                    model.tabText = "我的"
                    model.tabUnSelectTextColor = normalTextColor
                    model.tabSelectTextColor = highlightTextColor

                    arrayList.add(model)
                }
            }
        }

        return arrayList
    }

    /**
     * Handles a bundle delivered to this existing instance in a fixed order; any exception is
     * logged and swallowed.
     */
    override fun onNewBundle(bundle: Bundle?) {
        super.onNewBundle(bundle)
        // Opens the login route when the user is logged out but does not return, so the rest of
        // the bundle is still processed.
        if (!UserManager.isLogin()) {
            Router.navigate(this, "/login/login")
        }
        try {
            val routerUrl = bundle?.getString("ROUTE_PATH") ?: ""
            val isReloadRoot = bundle?.getBoolean("HOME_FORCE_REFRESH", false) ?: false

            // A non-empty ROUTE_PATH takes priority: after navigating, the refresh, theme and
            // tab-index keys are ignored.
            if (routerUrl.length > 0) {
                Router.navigate(this, routerUrl)
                return
            }

            //强制刷新
            if (isReloadRoot) {
                // Each removal commits immediately, so the old children are gone before the new
                // pair is loaded. The state-loss variant allows this to run after state has been
                // saved.
                childFragmentManager.fragments.forEach { fragment ->
                    childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                }
                fragments[0] = HomeMaterialFragment.newInstance()
                fragments[1] = MyFragment.newInstance()
                loadMultiRootFragment(R.id.fl_content, 0,
                    fragments[0], fragments[1]
                )
            }

            val currentThemeOn = UserManager.isThemeEnabled()
            // When the theme setting has changed, the view resets to the first tab by showing
            // fragments[0] and hiding the current one, then rebuilds the tab models.
            if (showAppTheme != currentThemeOn) {
                showAppTheme = currentThemeOn
                showHideFragment(fragments[0], fragments[currentTab])
                currentTab = 0
                setupTabs(showAppTheme, 0)
            } else {
                // selectTabIndex defaults to 0; fragments[index] throws for any index outside
                // 0..1, and the catch below logs the exception.
                val index = bundle?.getInt("selectTabIndex", 0) ?: 0
                if (currentTab != index) {
                    val binding = FragmentMainBinding.bind(requireView())
                    binding.bottomAppNav.setCurrentTab(index)
                    showHideFragment(fragments[index], fragments[currentTab])
                    currentTab = index
                }
            }
        } catch (e: Exception) {
            LogUtil.log("==Fragment===========回首页" + e + "=============")
        }
    }

    /**
     * Requires the inflated view because it binds to requireView(). The themed look follows the
     * theme bean's showAppTheme(), and index picks the tab highlighted at first.
     */
    private fun setupTabs(refresh: Boolean, index: Int) {
        val showAppTheme = ThemeManager.instance.getThemeBean().showAppTheme()

        val binding = FragmentMainBinding.bind(requireView())
        if (showAppTheme) {
            val bgUrl = ThemeManager.instance.getThemeBean().tabBar?.bgImage
            binding.bottomAppNav.setBackgroundImageUrl(bgUrl)
        } else {
            binding.bottomAppNav.clearBackgroundImage()
        }

        val tabModels = buildTabModels(refresh, showAppTheme)

        this.tabModels.clear()
        this.tabModels.addAll(tabModels)
        binding.bottomAppNav.setTabs(tabModels, index)
        binding.bottomAppNav.setOnTabListener(object : BottomNavigation.OnTabListener {
            // Tab 1 needs a logged-in user; without one it opens login and returns false, leaving
            // the fragments and currentTab unchanged. An accepted tab is shown and the previous
            // one is hidden.
            override fun onTabSelected(index: Int): Boolean {
                if (1 == index) {
                    if (!UserManager.isLogin()) {
                        Router.navigate(this@MainFragment, "/login/login")
                        return false
                    }
                }

                showHideFragment(fragments[index], fragments[currentTab])
                currentTab = index

                return true
            }
        })
    }

    override fun isOptionEnabled(): Boolean {
        return false
    }

    companion object {
        fun createInstance(): MainFragment {
            val fragment = MainFragment()
            return fragment
        }
    }
}
