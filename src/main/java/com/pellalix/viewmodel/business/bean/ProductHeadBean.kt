/*
 * Values for a product page header: images, stock, sale and marked prices as strings, countdown
 * times, discount, video, and flags for pre-sale, commission, seckill and item-discount modes.
 */
package com.pellalix.viewmodel.business.bean

data class ProductHeadBean(
    val imgs: List<String>,
    val stockNum: Int,
    val salePrice: String,
    val marketedPrice: String,
    val purchaseText: String,
    val countdownStartTime: String,
    val countdownEndTime: String,
    val discount: String,
    val isPreSale: Boolean,
    val hasCommission: Boolean,
    val videoImageUrl: String,
    val videoMaterial: String,
    val merchantType: String,
    val isSeckillMode: Boolean,
    val isItemDiscountMode: Boolean
)
