/*
 * Classifies the active network as wifi, mobile or none, using the application context's
 * ConnectivityManager.
 */
package app.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.net.NetworkCapabilities
import app.foundation.core.util.ContextProvider

object NetworkUtil {
    /**
     * "wifi", "mobile" or "none".
     */
    fun getNetworkType(): String {
        val manager = ContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        // Below Android 6.0, activeNetwork is unavailable, so the legacy NetworkInfo type decides;
        // no active network gives none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return when (manager.activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> "none"
        }
        // A missing network or missing capabilities give none. Wi-Fi is checked first, so a
        // network with both transports reports wifi.
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "none"
        }
    }
}
