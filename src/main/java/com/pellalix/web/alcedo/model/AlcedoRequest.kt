package com.pellalix.web.alcedo.model

/**
 * A call from the page: params is the arguments as JSON, callbackId names the page's callback.
 */
data class AlcedoRequest(val method: String? = null, val params: com.google.gson.JsonElement? = null, val callbackId: String? = null)
