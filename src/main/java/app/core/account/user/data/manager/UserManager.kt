/*
 * Answers session questions by combining UserStore and SecretStore, and keeps protocol consent and
 * the client id in its own preferences file.
 */
package app.core.account.user.data.manager

import android.content.Context
import app.base.data.repository.core.user.UserStore
import app.core.account.secret.SecretStore
import app.foundation.core.util.ContextProvider
import app.shared.core.theme.ThemeManager
import com.pellalix.viewmodel.business.model.UserTokenModel

/**
 * The session: the user lives in UserStore, the token in SecretStore.
 */
object UserManager {
    private val prefs
        get() = ContextProvider.getContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE)

    /**
     * Logged in only when a stored user parses and a non-empty token exists.
     */
    fun isLogin() = UserStore.getUser() != null && !SecretStore.load().secret.isNullOrEmpty()

    fun isThemeEnabled() = ThemeManager.instance.getThemeBean().showAppTheme()

    /**
     * UserStore.clearUser also resets the token, so isLogin turns false.
     */
    fun clearUser() = UserStore.clearUser()

    /**
     * A null token is saved as empty, which isLogin and getUserToken treat as no token.
     */
    fun saveToken(token: UserTokenModel) = SecretStore.save(token.token ?: "")

    fun getUserToken(): UserTokenModel? = SecretStore.load().secret?.takeIf { it.isNotEmpty() }?.let { UserTokenModel(token = it) }

    fun isProtocolAgreed() = prefs.getBoolean("protocol_agreed", false)

    /**
     * Nothing here sets the flag back to false.
     */
    fun agreeProtocol() = prefs.edit().putBoolean("protocol_agreed", true).apply()

    fun getClientId(): String = prefs.getString("client_id", null) ?: ""

    fun saveClientId(clientId: String) = prefs.edit().putString("client_id", clientId).apply()

    fun getChannel() = "official"
}
