/*
 * Generic reply envelope; success defaults to false, code to 0, data to null.
 */
package app.ubt.model

import com.google.gson.annotations.SerializedName

data class UbtResponse<T>(
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: T? = null,
    @SerializedName("code")
    var code: Int = 0
)
