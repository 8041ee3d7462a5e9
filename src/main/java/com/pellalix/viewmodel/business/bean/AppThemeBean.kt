/*
 * Parcelable theme payload, shown only while its endTime lies in the future.
 */
package com.pellalix.viewmodel.business.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class AppThemeBean(
    val endTime: String? = "",
    val tabBar: TabBarTheme? = TabBarTheme(),
    val home: HomeTheme? = HomeTheme()
) : Parcelable {
    /**
     * endTime is read as epoch seconds, so a null or non-numeric value becomes 0 and hides the
     * theme.
     */
    fun showAppTheme() = (endTime?.toLongOrNull() ?: 0L) > (Date().time / 1000)
}
