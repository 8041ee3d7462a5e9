/*
 * Reply holding a user token, empty by default.
 */
package com.pellalix.viewmodel.business.model

data class UserTokenModel(val token: String? = "")
