/*
 * Login reply: the session token and the signed-in User.
 */
package com.pellalix.viewmodel.business.model

import app.base.data.repository.core.user.User

data class LoginResultModel(val token: String? = "", val user: User? = null)
