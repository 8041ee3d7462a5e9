/*
 * A shop's id and name, both empty by default.
 */
package com.pellalix.viewmodel.business.model

data class ShopModel(val shopId: String = "", val shopName: String = "")
