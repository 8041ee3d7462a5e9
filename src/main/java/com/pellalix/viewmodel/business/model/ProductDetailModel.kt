/*
 * Product detail reply: prices, commission, stock, sale times, media, flags and tags. The seckill
 * times live in a nested Seckill, apart from the model's own startTime and endTime, and every
 * nullable field defaults to null.
 */
package com.pellalix.viewmodel.business.model

/**
 * Flags and numbers arrive as strings, except isSelKill and isItemDiscount.
 */
data class ProductDetailModel(
    val name: String? = null,
    val price: String? = null,
    val markedPrice: String? = null,
    val savePrice: String? = null,
    val isDouble: String? = null,
    val commissionAmount: String? = null,
    val doubleCommissionAmount: String? = null,
    val totalSurplusNum: String? = null,
    val discountRatio: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val isPreSale: String? = null,
    val videoImageUrl: String? = null,
    val videoMaterial: String? = null,
    val platformMerchantsId: String? = null,
    val limitedWelfare: String? = null,
    val isHaitao: String? = null,
    val materialQuality: String? = null,
    val imageUrlArray: List<String>? = null,
    val isSelKill: Boolean = false,
    val seckill: Seckill? = null,
    val isItemDiscount: Boolean = false,
    val itemTagList: List<ItemTag>? = null,
    val showMarking: Boolean? = false,
    val marking: String? = null
)

/**
 * Start and end of a seckill, as strings.
 */
data class Seckill(val startTime: String? = null, val endTime: String? = null)

/**
 * One product tag; name may be null.
 */
data class ItemTag(val name: String? = null)
