package app.common.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.foundation.core.util.ContextProvider

object NetworkUtil {
    /**
     * "wifi", "mobile" or "none".
     */
    fun getNetworkType(): String {
        val manager = ContextProvider.getContext().getSystemService(ConnectivityManager::class.java) ?: return "none"
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "none"
        }
    }
}
