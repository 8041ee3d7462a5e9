/*
 * One page of hot products with the total count; both may be null.
 */
package com.pellalix.viewmodel.business.model

data class HotProductListResultModel(val list: List<HotProductDetail>? = null, val total: Int? = 0)
