package com.pellalix.web.alcedo.model

/**
 * A call from the page: params is the JSON text of the arguments, callbackId names the page's callback.
 */
data class AlcedoRequest(val method: String? = null, val params: String? = null, val callbackId: String? = null)
