/*
 * Carries the clientId read from JSON key clientId; nullable, defaulting to empty.
 */
package app.ubt.model

import com.google.gson.annotations.SerializedName

data class UbtClientResult(
    @SerializedName("clientId")
    val clientId: String? = ""
)
