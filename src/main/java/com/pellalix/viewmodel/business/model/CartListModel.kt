/*
 * Cart list reply: a nullable list of Serializable items with BigDecimal prices, a count that
 * defaults to 1 and a validity flag.
 */
package com.pellalix.viewmodel.business.model

import java.io.Serializable
import java.math.BigDecimal

data class CartListModel(val list: List<CartItem>? = null)

data class CartItem(
    val id: String = "",
    val name: String = "",
    val sku: String = "",
    val image: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val markedPrice: BigDecimal = BigDecimal.ZERO,
    val count: Int = 1,
    val valid: Boolean = true
) : Serializable
