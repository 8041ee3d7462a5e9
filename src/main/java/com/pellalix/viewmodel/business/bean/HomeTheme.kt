/*
 * Parcelable home-page theme whose category bar defaults to a default-built CategoryBarTheme.
 */
package com.pellalix.viewmodel.business.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class HomeTheme(val categoryBar: CategoryBarTheme? = CategoryBarTheme()) : Parcelable
