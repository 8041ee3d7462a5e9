/*
 * Holds one brand entry as a parcelable value, and every property has a default, so a no-argument
 * BrandInfoEntity() is a usable empty instance.
 */
package com.pellalix.viewmodel.business.api.content.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * itemViewType is the only var and the only non-null type, so it can be reassigned after
 * construction.
 */
@Keep
@Parcelize
data class BrandInfoEntity(
    val activityInfo: ActivityInfoEntity? = ActivityInfoEntity(),
    val associat: String? = "",
    val contentList: List<ContentEntity>? = listOf(),
    val imageUrl: String? = "",
    val productInfo: ProductInfoEntity? = ProductInfoEntity(),
    val startTime: String? = "",
    val choose: Boolean? = false,
    var itemViewType: Int = 0,
) : Parcelable
