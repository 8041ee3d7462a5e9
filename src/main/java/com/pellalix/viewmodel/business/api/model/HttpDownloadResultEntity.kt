/*
 * Outcome of a download: success flag, saved path, message.
 */
package com.pellalix.viewmodel.business.api.model

data class HttpDownloadResultEntity(val success: Boolean = false, val filePath: String? = null, val msg: String? = null)
