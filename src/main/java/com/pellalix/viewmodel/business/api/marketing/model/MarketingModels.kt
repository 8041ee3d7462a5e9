/*
 * Parcelable holders for a coloured text tag and one brand product's id, name, image and price;
 * @Keep keeps them through code shrinking.
 */
package com.pellalix.viewmodel.business.api.marketing.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class RichTagModel(val text: String? = "", val color: String? = "") : Parcelable

@Keep
@Parcelize
data class HomeActivityBrandGoodsModel(
    val productId: String? = "",
    val name: String? = "",
    val imageUrl: String? = "",
    val price: String? = ""
) : Parcelable
