package com.pellalix.viewmodel.business.bean

/**
 * One settings row: icons are drawable ids (0 for none), colours are colour ints; showArrow marks a
 * row that reacts to taps.
 */
data class CommonItemBean(
    val icon: Int,
    val title: String,
    val titleColor: Int,
    val rightText: String,
    val rightIcon: Int,
    val rightTextColor: Int,
    val showArrow: Boolean,
    val type: CommItemType
)
