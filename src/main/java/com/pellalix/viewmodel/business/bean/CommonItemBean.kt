package com.pellalix.viewmodel.business.bean

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One settings row: 0 for an icon means none; showArrow marks a row that reacts to taps.
 */
data class CommonItemBean(
    @DrawableRes val icon: Int,
    val title: String,
    @ColorInt val titleColor: Int,
    val rightText: String,
    @DrawableRes val rightIcon: Int,
    @ColorInt val rightTextColor: Int,
    val showArrow: Boolean,
    val type: CommItemType
)
