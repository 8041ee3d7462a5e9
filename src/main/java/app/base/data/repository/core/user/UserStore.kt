package app.base.data.repository.core.user

import android.content.Context
import app.core.account.secret.SecretStore
import app.foundation.core.util.ContextProvider
import com.google.gson.Gson

data class User(
    val uuid: String? = null,
    val nickname: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    var role_name: String? = null
)

/**
 * Keeps the signed-in user as JSON.
 */
object UserStore {
    private val gson = Gson()
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("user_store", Context.MODE_PRIVATE)

    fun getUser(): User? = prefs.getString("user", null)?.let { runCatching { gson.fromJson(it, User::class.java) }.getOrNull() }

    fun saveUser(user: User) = prefs.edit().putString("user", gson.toJson(user)).apply()

    /** Logging out ends the session too: the token goes with the user. */
    fun clearUser() {
        prefs.edit().remove("user").apply()
        SecretStore.reset()
    }
}
