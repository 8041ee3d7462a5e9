/*
 * Bundles one activity's details into a Parcelable value whose fields all default to null, so
 * callers can build it with any subset.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandWallAggregate(
        val activityId: String? = null,
        val couponInfo: BrandWallCouponInfo? = null,
        val endTime: String? = null,
        val hotSale: String? = null,
        val isDouble: String? = null,
        val isPreSale: String? = null,
        val isRecommend: String? = null,
        val name: String? = null,
        val productNum: String? = null,
        val startTime: String? = null,
        val marketingTag: String? = null
) : Parcelable
