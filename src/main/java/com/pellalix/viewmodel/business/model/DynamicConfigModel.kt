/*
 * Wraps one DynamicConfigItem as a Parcelable, built with its defaults when omitted.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DynamicConfigModel(
    val item: DynamicConfigItem? = DynamicConfigItem()
):Parcelable
