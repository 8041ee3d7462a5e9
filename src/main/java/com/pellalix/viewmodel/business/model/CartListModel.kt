package com.pellalix.viewmodel.business.model

import java.io.Serializable

data class CartListModel(val list: List<CartItem>? = null)

data class CartItem(
    val id: String = "",
    val name: String = "",
    val sku: String = "",
    val image: String = "",
    val price: String = "0",
    val markedPrice: String = "0",
    val count: Int = 1,
    val valid: Boolean = true
) : Serializable
