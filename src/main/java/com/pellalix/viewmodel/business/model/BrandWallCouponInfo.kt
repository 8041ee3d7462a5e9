/*
 * Parcelable coupon of a brand wall: id, amount and threshold, each a nullable string.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandWallCouponInfo(val couponId: String? = null, val amount: String? = null, val threshold: String? = null) : Parcelable
