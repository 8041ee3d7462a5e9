/*
 * Reads the app label and version name from the application context; a missing label becomes an
 * empty string.
 */
package app.common.util

import app.foundation.core.util.ContextProvider
import app.imageutil.getAppLabel
import app.imageutil.readVersionName

object AppInfo {
    fun getAppName(): String = ContextProvider.getContext().getAppLabel() ?: ""

    fun getAppVersion(): String = ContextProvider.getContext().readVersionName()

    fun getVersionName(): String = getAppVersion()
}
