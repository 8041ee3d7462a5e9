package app.config

import android.content.Context
import app.foundation.core.util.ContextProvider

/**
 * The switch that lets a product show its promotion sign; off unless set.
 */
object AppSwitch {
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("app_switch", Context.MODE_PRIVATE)

    @JvmStatic
    fun showPromotionSign(): Boolean = prefs.getBoolean("show_promotion_sign", false)
}
