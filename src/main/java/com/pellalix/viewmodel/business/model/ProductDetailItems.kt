/*
 * Parcelable pieces of a product detail reply: brand recommendations, colour and size options,
 * coupons, detail rows, service tags and third-party details. Every field is nullable and defaults
 * to null, so readers have to handle missing values.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandRecommendItem(val productId: String? = null, val name: String? = null, val imageUrl: String? = null, val price: String? = null) : Parcelable

/**
 * values lists the options of the attribute called name.
 */
@Parcelize
data class ColorList(val name: String? = null, val values: List<String>? = null) : Parcelable

/**
 * Also the element of the coupon lists; status is the coupon's state for its owner.
 */
@Parcelize
data class CouponInfo(
    val couponId: String? = null,
    val name: String? = null,
    val amount: String? = null,
    val threshold: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val status: Int? = 0,
    val type: Int? = 0
) : Parcelable

@Parcelize
data class DetailListItem(val title: String? = null, val content: String? = null) : Parcelable

@Parcelize
data class NewDetailListItem(val type: String? = null, val content: String? = null) : Parcelable

@Parcelize
data class ServiceTag(val name: String? = null, val description: String? = null) : Parcelable

/**
 * stock is a string, so it needs parsing before any arithmetic.
 */
@Parcelize
data class SizeListItem(val name: String? = null, val stock: String? = null) : Parcelable

@Parcelize
data class ThirdDetail(val title: String? = null, val content: String? = null) : Parcelable
