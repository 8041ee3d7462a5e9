/*
 * Wraps two cart POST endpoints on Http: listing parses into CartListModel, and deleting sends the
 * ids and parses the reply as Any.
 */
package com.pellalix.viewmodel.business.api

import com.pellalix.viewmodel.business.model.CartListModel
import com.pellalix.viewmodel.business.repository.http.Http

object CartApi {
    suspend fun getCartList() = Http.post("/v100/cart/list", hashMapOf(), CartListModel::class.java)

    /** ids: the items' ids joined by commas. */
    suspend fun deleteCart(ids: String) = Http.post("/v100/cart/delete", hashMapOf("ids" to ids), Any::class.java)
}
