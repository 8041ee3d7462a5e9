/*
 * Reads env_mode from the share_config preferences, defaulting to 0. getTabIndex returns the same
 * value through the lazily created singleton.
 */
package app.core.base.config

import android.content.Context
import app.foundation.core.util.ContextProvider

/**
 * The chosen share mode: 0 = h5, otherwise xcx.
 */
class EnvConfig private constructor() {
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("share_config", Context.MODE_PRIVATE)

    fun mode() = prefs.getInt("env_mode", 0)

    companion object {
        val instance by lazy { EnvConfig() }

        fun getTabIndex() = instance.mode()
    }
}
