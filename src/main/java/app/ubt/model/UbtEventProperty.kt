/*
 * One extra event attribute: key, value as text, and type label.
 */
package app.ubt.model

data class UbtEventProperty(
    val key: String,
    val value: String,
    val type: String
)
