/*
 * Keeps the app theme bean in private shared preferences as Gson JSON and caches both the bean and
 * the Theme derived from it in the single instance. The first getThemeBean or getTheme call loads
 * from preferences; updateTheme writes the new JSON and then reloads, so the cache matches what
 * was just stored. The bean's showAppTheme() decides between AppTheme wrapping the bean and
 * DefaultTheme. ColorParser turns server colour strings into colour ints, with a fixed fallback
 * colour.
 */
package app.shared.core.theme

import android.content.Context
import android.graphics.Color
import app.core.resource.util.ResourceUtils
import app.foundation.core.util.ContextProvider
import com.evdalin.partner.R
import com.google.gson.Gson
import com.pellalix.viewmodel.business.bean.AppThemeBean

interface Theme

class DefaultTheme : Theme

class AppTheme(val bean: AppThemeBean) : Theme

class ColorParser {
    /**
     * "#RGB", "#RRGGBB" or "#AARRGGBB"; an empty or bad value gives color333333.
     */
    fun parseColor(value: String?): Int {
        val text = value?.trim().orEmpty()
        // Expands the short form by doubling each digit, so "#abc" becomes "#aabbcc"; text of any
        // other length goes to Color.parseColor unchanged.
        val full = if (text.length == 4 && text[0] == '#') "#" + text.drop(1).map { "$it$it" }.joinToString("") else text
        return try {
            Color.parseColor(full)
        } catch (e: RuntimeException) {
            ResourceUtils.getColor(R.color.color333333)
        }
    }
}

/**
 * The app theme from the server, stored as JSON; DefaultTheme while the stored one is not shown.
 */
class ThemeManager private constructor() {
    private val gson = Gson()
    private val colorParser = ColorParser()
    private var bean: AppThemeBean? = null
    private var theme: Theme = DefaultTheme()

    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("app_theme", Context.MODE_PRIVATE)

    fun getThemeBean(): AppThemeBean = bean ?: load()

    fun updateTheme(bean: AppThemeBean) {
        // apply() updates the in-memory preferences at once, so the reload below already reads the
        // new JSON.
        prefs.edit().putString("theme", gson.toJson(bean)).apply()
        reloadTheme()
    }

    fun getTheme(): Theme {
        // Called for its side effect: until a load has run, theme is still the initial
        // DefaultTheme.
        getThemeBean()
        return theme
    }

    fun reloadTheme() {
        load()
    }

    fun getColorParser() = colorParser

    private fun load(): AppThemeBean {
        // Missing or unparsable JSON yields null here, and an empty AppThemeBean is used instead.
        val stored = prefs.getString("theme", null)?.let { runCatching { gson.fromJson(it, AppThemeBean::class.java) }.getOrNull() }
        val loaded = stored ?: AppThemeBean()
        bean = loaded
        theme = if (loaded.showAppTheme()) AppTheme(loaded) else DefaultTheme()
        return loaded
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so one instance is created on first access.
         */
        val instance by lazy { ThemeManager() }
    }
}
