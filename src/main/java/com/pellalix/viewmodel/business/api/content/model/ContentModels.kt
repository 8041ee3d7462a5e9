/*
 * Declares five Parcelable data classes marked @Keep, each with nullable String fields that
 * default to an empty string. The activity pair and the product pair share the same fields but
 * remain distinct types, so one cannot be passed where the other is expected.
 */
package com.pellalix.viewmodel.business.api.content.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActivityInfoEntity(val activityId: String? = "", val name: String? = "") : Parcelable

@Keep
@Parcelize
data class ContentEntity(val type: String? = "", val content: String? = "") : Parcelable

@Keep
@Parcelize
data class ProductInfoEntity(
    val productId: String? = "",
    val name: String? = "",
    val imageUrl: String? = "",
    val price: String? = ""
) : Parcelable

@Keep
@Parcelize
data class MaterialActivityModel(val activityId: String? = "", val name: String? = "") : Parcelable

@Keep
@Parcelize
data class MaterialProductModel(
    val productId: String? = "",
    val name: String? = "",
    val imageUrl: String? = "",
    val price: String? = ""
) : Parcelable
