/*
 * Holds one product's detail data as a flat, immutable record that can be written into an Android
 * Parcel and so passed in a Bundle or Intent. Every property is a constructor parameter with a
 * default, so callers can build it with named arguments and set only the fields they have. Prices,
 * ratios, counts, times and yes/no flags are all nullable strings, so readers must null-check and
 * parse them before use.
 */
package com.pellalix.viewmodel.business.bean

import android.os.Parcelable
import com.pellalix.viewmodel.business.model.BrandRecommendItem
import com.pellalix.viewmodel.business.model.ColorList
import com.pellalix.viewmodel.business.model.CouponInfo
import com.pellalix.viewmodel.business.model.DetailListItem
import com.pellalix.viewmodel.business.model.NewDetailListItem
import com.pellalix.viewmodel.business.model.ServiceTag
import com.pellalix.viewmodel.business.model.SizeListItem
import com.pellalix.viewmodel.business.model.ThirdDetail
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from the primary constructor, so each
 * nested model type used here must itself be Parcelable or the build fails, and a new field must
 * be a constructor parameter to be carried. As a data class, equals, hashCode and copy cover every
 * field. Only imageUrl and couponList default to non-null values (an empty string and an empty
 * list); all other fields default to null.
 */
@Parcelize
data class ProductDetailBean(
    val materialQuality: String? = null,
    val priceOrg: String? = null,
    val thirdDescription: List<DetailListItem?>? = null,
    val fullReduceName: String? = null,
    val fullReduceDesc: List<String>? = null,
    val artNo: String? = null,
    val productName: String? = null,
    val isForeshow: String? = null,
    val province: String? = null,
    val price: String? = null,
    val colorSize: String? = null,
    val serviceTag: ServiceTag? = null,
    val hotBrandLogo: String? = null,
    val activityProductId: String? = null,
    val brandRecommend: List<BrandRecommendItem>? = null,
    val shareProductName: String? = null,
    val markedPrice: String? = null,
    val commissionPriceOrg: String? = null,
    val discountRatio: String? = null,
    val brandName: String? = null,
    val productId: String? = null,
    val doubleCommissionAmount: String? = null,
    val videoMaterial: String? = null,
    val logoUrl: String? = null,
    val colorList: ColorList? = null,
    val name: String? = null,
    val detailList: List<DetailListItem?>? = null,
    val thirdDescriptionV2: List<ThirdDetail?>? = null,
    val commissionAmount: String? = null,
    val isDouble: String? = null,
    val imgMaterial: String? = null,
    val city: String? = null,
    val sizeList: List<SizeListItem>? = null,
    val description: String? = null,
    val isSevenDay: String? = null,
    val activityProductStatus: String? = null,
    val imageUrlArray: List<String>? = null,
    val imageUrl: String? = "",
    val materialDescriptionV2: String? = null,
    val isWph: String? = null,
    val activityTitleDesc: String? = null,
    val startTime: String? = null,
    val totalSurplusNum: String? = null,
    val isPreSale: String? = null,
    val saleStatus: String? = null,
    val productNum: String? = null,
    val deliverInstructions: String? = null,
    val materialDescription: String? = null,
    val lowDiscountRatio: String? = null,
    val isHaitao: String? = null,
    val videoImageUrl: String? = null,
    val newDetailList: List<NewDetailListItem>? = null,
    val shareTitle: String? = null,
    val preEndTime: String? = null,
    val hotBrandName: String? = null,
    val endTime: String? = null,
    val couponList: List<CouponInfo>? = emptyList()
) : Parcelable
