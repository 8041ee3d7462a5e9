package com.pellalix.web.alcedo.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * toString() is the JSON object handed to the page; data that parses as JSON is embedded as a value,
 * anything else as a string.
 */
class AlcedoResponse(val status: String, val message: String, val data: String) {
    override fun toString(): String = JSONObject(true).apply {
        put("status", status)
        put("message", message)
        put("data", runCatching { JSON.parse(data) }.getOrNull() ?: data)
    }.toJSONString()
}
