/*
 * One tracked user action: identity, page position (spm, ref_spm, tab, page_id), client timestamp
 * and app details as strings, plus extra attributes as UbtEventProperty entries.
 */
package app.ubt.model

data class UbtEvent(
    val client_id: String,
    val device_id: String,
    val user_id: String,
    val shop_id: String,
    val user_type: String,
    val user_memberInviteCode: String,
    val platform: String,
    val client_ts: String,
    val spm: String,
    val ref_spm: String,
    val action_type: String,
    val os_version: String,
    val app_market: String,
    val app_version: String,
    val sdk_version: String,
    val tab: String,
    val page_id: String,
    val properties: List<UbtEventProperty>
)
