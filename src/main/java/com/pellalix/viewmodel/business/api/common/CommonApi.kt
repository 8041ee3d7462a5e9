/*
 * Downloads a file in one suspend call by passing the URL, save path and optional progress
 * callback to HttpRequestClient.download and converting its result into HttpDownloadResultEntity.
 */
package com.pellalix.viewmodel.business.api.common

import com.pellalix.viewmodel.business.api.model.HttpDownloadResultEntity
import shared.platform.logic.convertModel
import shared.platform.network.http.client.HttpRequestClient

object CommonApi {
    suspend fun simpleDownload(
        url: String,
        savePath: String,
        downLoadProgress: ((bytesRead: Long, contentLength: Long) -> Unit)? = null
    ): HttpDownloadResultEntity {
        // Both maps are passed empty, so the request carries no extra entries.
        return HttpRequestClient.download(
            url,
            savePath,
            hashMapOf(),
            hashMapOf(),
            downLoadProgress
        ).convertModel()
    }
}
