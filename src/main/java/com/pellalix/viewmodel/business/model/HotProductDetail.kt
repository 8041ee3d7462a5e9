package com.pellalix.viewmodel.business.model

/**
 * Flags and numbers arrive as strings; imageUrl is comma-separated.
 */
data class HotProductDetail(
    val name: String? = null,
    val isHaitao: String? = null,
    val materialQuality: String? = null,
    val price: String? = null,
    val markedPrice: String? = null,
    val isDouble: String? = null,
    val commissionPrice: String? = null,
    val doubleCommissionAmount: String? = null,
    val surplusNum: String? = null,
    val imageUrl: String? = null,
    val discount: String? = null,
    val isPreHot: String? = null,
    val activityStartTime: String? = null,
    val activityEndTime: String? = null,
    val videoImageUrl: String? = null,
    val videoMaterial: String? = null,
    val platformMerchantsId: String? = null,
    val showMarking: Boolean? = false,
    val marking: String? = null
)
