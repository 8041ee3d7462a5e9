/*
 * Keeps the token in private preferences. load wraps it in Secret, which holds null before save or
 * after reset; apply writes in the background.
 */
package app.core.account.secret

import android.content.Context
import app.foundation.core.util.ContextProvider

data class Secret(val secret: String?)

/**
 * Keeps the session token.
 */
object SecretStore {
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("secret_store", Context.MODE_PRIVATE)

    fun load() = Secret(prefs.getString("secret", null))

    fun save(secret: String) = prefs.edit().putString("secret", secret).apply()

    fun reset() = prefs.edit().remove("secret").apply()
}
