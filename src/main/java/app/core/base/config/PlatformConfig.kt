/*
 * Reads platform_type from the share_config file that EnvConfig also reads, defaulting to 0.
 * getTabIndex returns the same value through the lazy singleton.
 */
package app.core.base.config

import android.content.Context
import app.foundation.core.util.ContextProvider

/**
 * The chosen share platform: 0 = h5, otherwise xcx.
 */
class PlatformConfig private constructor() {
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("share_config", Context.MODE_PRIVATE)

    fun platformType() = prefs.getInt("platform_type", 0)

    companion object {
        val instance by lazy { PlatformConfig() }

        fun getTabIndex() = instance.platformType()
    }
}
