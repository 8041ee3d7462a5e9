package com.pellalix.viewmodel.business.model

data class UserInfoResultModel(val item: UserInfoItem? = null)

/**
 * The order counts are null when the server leaves them out.
 */
data class UserInfoItem(
    val uuid: String? = "",
    val nickname: String? = "",
    val avatar: String? = "",
    val phone: String? = "",
    val level: String? = "",
    val platform: String? = "",
    val waitPay: Int? = 0,
    val waitDeliver: Int? = 0,
    val delivered: Int? = 0,
    val collecting: Int? = 0,
    val afterSale: Int? = 0,
    val finished: Int? = 0
)
