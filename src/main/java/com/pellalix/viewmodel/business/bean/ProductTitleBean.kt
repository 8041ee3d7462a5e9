package com.pellalix.viewmodel.business.bean

import com.pellalix.viewmodel.business.model.ItemTag

/**
 * Callers pass isHot by position after named arguments, so the order of the parameters is fixed.
 */
data class ProductTitleBean(
    val name: String,
    val tagList: List<ItemTag>,
    val isImported: Boolean,
    val td: String,
    val isHot: Boolean,
    val promotionSign: String,
    val isMarking: Boolean?,
    val marking: String?
)
