package com.pellalix.viewmodel.business.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * Colours are colour strings for the theme's colour parser; icons and bgImage are image URLs.
 */
@Keep
@Parcelize
data class TabBarTheme(
    val textNormal: String? = "",
    val textHighlight: String? = "",
    val items: List<ItemTheme>? = listOf(),
    val bgImage: String? = ""
) : Parcelable

@Keep
@Parcelize
data class ItemTheme(val normalIcon: String? = "", val highlightIcon: String? = "") : Parcelable
