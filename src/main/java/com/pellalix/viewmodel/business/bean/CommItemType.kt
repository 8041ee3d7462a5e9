/*
 * Plain enum of item type constants with no behavior of its own.
 */
package com.pellalix.viewmodel.business.bean

enum class CommItemType {
    DEFAULT,
    PRIVACY,
    ACCOUNT_CANCELLATION,
    USER_URL,
    PRIVACY_URL,
    BIND_MOBILE,
    ONLINE_SERVICE,
    Version
}
