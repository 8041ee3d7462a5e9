package g.r.l.c.e.e

import android.content.Context
import app.foundation.core.util.ContextProvider

/**
 * The switch that lets a product show its promotion sign; off unless set.
 */
object a {
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("app_switch", Context.MODE_PRIVATE)

    @JvmStatic
    fun t(): Boolean = prefs.getBoolean("show_promotion_sign", false)
}
