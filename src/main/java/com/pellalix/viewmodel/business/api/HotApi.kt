/*
 * Suspending wrapper for the hot-list GET endpoint, plus an enum of source strings. The request
 * parses its response into HotProductListResultModel.
 */
package com.pellalix.viewmodel.business.api

import com.pellalix.viewmodel.business.model.HotProductListResultModel
import com.pellalix.viewmodel.business.model.HttpResult
import com.pellalix.viewmodel.business.repository.http.Http

object HotApi {

    /**
     * subType is always sent as "0", whatever the arguments are. Only subTypeKey, paging and show
     * come from the caller, and they are passed through unchanged.
     */
    suspend fun getHotList(subTypeKey: String, pageNum: Int, pageSize: Int, show: String): HttpResult<HotProductListResultModel> {
        return Http.get("/v1/hot/hot-list", hashMapOf(
                "subType" to "0",
                "pageNum" to pageNum,
                "pageSize" to pageSize,
                "show" to show,
                "subTypeKey" to subTypeKey
        ), HotProductListResultModel::class.java)
    }

    /**
     * Each constant carries the lowercase string in value for use as a request parameter.
     */
    enum class HotConfigSource(val value: String) {
        INDEX("index"), LIST("list");
    }
}
