/*
 * Reads this app's version name and label from its own PackageInfo; the version falls back to "--"
 * when null, and the label falls back to null on any exception.
 */
package app.imageutil

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo

//获取应用的versionName
val Application.versionName: String
    get() = applicationContext.readVersionName()

//根据context获取应用的versionName
fun Context.readVersionName() = packageManager.getPackageInfo(packageName, 0).versionName ?: "--"

//根据context获取应用名称
fun Context.getAppLabel(): String? {
    try {
        val info: PackageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        val labelRes: Int = info.applicationInfo.labelRes
        // A labelRes of 0 fails here and returns null.
        return resources.getString(labelRes)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
