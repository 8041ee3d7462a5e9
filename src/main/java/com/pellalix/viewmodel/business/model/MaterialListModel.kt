/*
 * Material list reply: each item has a type, text, images or video, the ids and template used for
 * its robot poster, and optional goods details.
 */
package com.pellalix.viewmodel.business.model

data class MaterialListModel(val materialList: List<MaterialItem>? = null)

/**
 * type selects the transformation (1-7); activityId, productId and template feed the robot poster.
 */
data class MaterialItem(
    val id: String? = "",
    val type: Int? = 0,
    val text: String? = "",
    val images: List<String>? = null,
    val videoUrl: String? = "",
    val videoCover: String? = "",
    val activityId: String? = "",
    val productId: String? = "",
    val template: String? = "",
    val merchantId: String? = "",
    val releaseTime: String? = "",
    val goodsDetail: GoodsDetail? = null
)

/**
 * Product summary attached to a material item; prices are strings.
 */
data class GoodsDetail(
    val productId: String? = "",
    val activityId: String? = "",
    val name: String? = "",
    val price: String? = "",
    val markedPrice: String? = "",
    val imageUrl: String? = ""
)
