/*
 * Holds one material time entry read from JSON by Gson, and is Parcelable so it can be passed
 * between Android components.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each field is nullable as well as defaulted, so readers must handle null too.
 */
@Parcelize
data class MaterialTimeModel (
    @SerializedName("brandNumbers")
    val brandNumbers: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("selected")
    val selected: Int? = 0,
    @SerializedName("startTime")
    val startTime: String? = "",
    @SerializedName("status")
    val status: String? = ""
): Parcelable
