/*
 * Holds one activity tag, read by Gson from the JSON key "activityTag", as a Parcelable.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandDetailTagNameModel(
        @SerializedName("activityTag")
        val activityTag: String? = ""
) : Parcelable
