/*
 * Converts the two product models, ProductDetailModel and HotProductDetail, into ProductHeadBean
 * and ProductTitleBean values. The head mappers turn nullable strings into display text, a stock
 * count, an image list and countdown times, while isBRole chooses between savings text and
 * commission text. String?.isTrue reads the string flags for both paths. Nothing is stored, and
 * each call builds a new bean.
 */
package com.pellalix.viewmodel.business.bean

import com.pellalix.viewmodel.business.model.HotProductDetail
import com.pellalix.viewmodel.business.model.ProductDetailModel
import app.config.AppSwitch

/**
 * A non-B role gets no commission flag and shows savePrice. A B role shows commission text only
 * when commissionAmount is non-empty: isDouble "1" with commission "5" and double amount "2" gives
 * "佣 ¥ 5+2", and with no double amount it gives "佣金 ¥ 5".
 */
fun ProductDetailModel.getProductHeadBean(isBRole: Boolean): ProductHeadBean {
    val salePrice = this.price ?: ""
    val marketedPrice = this.markedPrice ?: ""

    var hasCommission: Boolean
    var purchaseText = ""

    if (!isBRole) {
        hasCommission = false
        purchaseText = this.savePrice ?: ""
    } else {
        hasCommission = this.isDouble.isTrue()
        if (this.commissionAmount.isNullOrEmpty()) {
            purchaseText = ""
        } else {
            if (hasCommission) {
                purchaseText = if (this.doubleCommissionAmount.isNullOrEmpty()) {
                    "佣金 ¥ " + this.commissionAmount
                } else {
                    "佣 ¥ " + this.commissionAmount + "+" + this.doubleCommissionAmount
                }
            } else {
                purchaseText = "佣金 ¥ " + this.commissionAmount
            }
        }
    }
    // A null value yields 0, and so does any exception during conversion, such as one from
    // non-numeric text.
    val stockNum = try {
        this.totalSurplusNum?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
    // A ratio of "8.5" becomes "8.5折", while null or empty gives no discount text.
    val discount = if (this.discountRatio.isNullOrEmpty()) "" else "${this.discountRatio}折"
    val imgs = this.imageUrlArray ?: listOf()
    // Seckill products take their countdown from the seckill object, or empty when it is null;
    // other products use their own times.
    val countdownStartTime =
        if (this.isSelKill) this.seckill?.startTime.orEmpty() else this.startTime.orEmpty()
    val countdownEndTime =
        if (this.isSelKill) this.seckill?.endTime.orEmpty() else this.endTime.orEmpty()
    val isPreSale = this.isPreSale.isTrue()
    val videoImageUrl = this.videoImageUrl.orEmpty()
    val videoMaterial = this.videoMaterial.orEmpty()
    val merchantType = this.platformMerchantsId.orEmpty()
    val isSeckillMode = this.isSelKill
    val isItemDiscountMode = this.isItemDiscount
    return ProductHeadBean(
        imgs,
        stockNum,
        salePrice,
        marketedPrice,
        purchaseText,
        countdownStartTime,
        countdownEndTime,
        discount,
        isPreSale,
        hasCommission,
        videoImageUrl,
        videoMaterial, merchantType,
        isSeckillMode,
        isItemDiscountMode
    )
}

/**
 * Only the exact strings "1" and "true" count, so null, empty, "0" or "TRUE" give false.
 */
fun String?.isTrue() = this.isNullOrEmpty().not() && (this == "1" || this == "true")

fun ProductDetailModel.getProductTitleBean(): ProductTitleBean {
    // Both AppSwitch.showPromotionSign() and isDouble must hold for the sign to show.
    val promotionSign =
        if (AppSwitch.showPromotionSign()
            && this.isDouble.isTrue()
        ) {
            this.limitedWelfare ?: ""
        } else {
            ""
        }
    // The unnamed fifth argument is false here and true in the HotProductDetail mapper.
    val bean = ProductTitleBean(
        name = this.name.orEmpty(),
        tagList = this.itemTagList ?: listOf(),
        isImported = this.isHaitao.isTrue(),
        td = this.materialQuality.orEmpty(),
        false,
        promotionSign = promotionSign,
        isMarking = this.showMarking,
        marking = this.marking
    )
    return bean
}

/**
 * Same title mapping for hot items, but with an empty tag list and no promotion sign.
 */
fun HotProductDetail.getProductTitleBean(): ProductTitleBean {
    val bean = ProductTitleBean(
        name = this.name.orEmpty(),
        tagList = listOf(),
        isImported = this.isHaitao.isTrue(),
        td = this.materialQuality.orEmpty(),
        true,
        promotionSign = "",
        isMarking = this.showMarking,
        marking = this.marking
    )
    return bean
}

/**
 * Unlike the ProductDetailModel version, a non-B role leaves purchaseText empty, and the
 * commission comes from commissionPrice.
 */
fun HotProductDetail.getProductHeadBean(isBRole: Boolean): ProductHeadBean {
    val salePrice = this.price ?: ""
    val marketedPrice = this.markedPrice ?: ""

    var hasCommission: Boolean
    var purchaseText = ""

    if (!isBRole) {
        hasCommission = false
    } else {
        hasCommission = this.isDouble.isTrue()
        if (this.commissionPrice.isNullOrEmpty()) {
            purchaseText = ""
        } else {
            if (hasCommission) {
                purchaseText = if (this.doubleCommissionAmount.isNullOrEmpty()) {
                    "佣金 ¥ " + this.commissionPrice
                } else {
                    "佣 ¥ " + this.commissionPrice + "+" + this.doubleCommissionAmount
                }
            } else {
                purchaseText = "佣金 ¥ " + this.commissionPrice
            }
        }
    }
    val stockNum = try {
        this.surplusNum?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }

    // imageUrl is a single comma-separated string, so "a.jpg,b.jpg" gives two untrimmed entries,
    // and null or empty gives an empty list.
    val imgs = mutableListOf<String>()
    imageUrl?.let {
        if (it.isNotEmpty()) {
            imgs.addAll(it.split(","))
        }
    }
    val discount = if (this.discount.isNullOrEmpty()) "" else "${this.discount}折"
    // The start time is used only when isPreHot is exactly "1", not via isTrue, and the end time
    // is always passed.
    val countdownStartTime =
        if (this.isPreHot == "1") this.activityStartTime.orEmpty() else ""
    val countdownEndTime =
        this.activityEndTime.orEmpty()
    val videoImageUrl = this.videoImageUrl.orEmpty()
    val videoMaterial = this.videoMaterial.orEmpty()
    val merchantType = this.platformMerchantsId.orEmpty()

    // Pre-sale, seckill and item-discount flags are always false for hot items.
    return ProductHeadBean(
        imgs,
        stockNum,
        salePrice,
        marketedPrice,
        purchaseText,
        countdownStartTime,
        countdownEndTime,
        discount,
        false,
        hasCommission,
        videoImageUrl,
        videoMaterial, merchantType,
        false,
        false
    )
}
