/*
 * Nullable error details of a login response, all defaulting to null; code holds the
 * LoginErrorCode that login handling branches on.
 */
package com.jalvolia.accountplatform.login.domain.model

import com.jalvolia.accountplatform.login.data.api.contract.ResponseError

data class LoginStatus(
    val code: LoginErrorCode? = null,
    val message: String? = null,
    val stackTrace: String? = null,
    val errors: List<ResponseError>? = null,
    val meta: Map<String, String>? = null
)
