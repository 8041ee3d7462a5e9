/*
 * Groups a platform's display and configuration values into one Parcelable object for passing
 * between Android components.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only wxAppid and wxUserName are var, so they can be changed after construction.
 */
@Parcelize
data class PlatformInfo(
    val name: String? = "",
    val logo: String? = "",
    val source: String? = "",
    val androidSalt: String? = "",
    val androidAid: String? = "",
    var wxAppid: String? = "",
    var wxUserName: String? = "",
    val secret: String? = ""
) : Parcelable
