/*
 * Status block of a restrictions reply: top-level error fields plus a list of detailed errors.
 */
package com.jalvolia.accountplatformpermissionssdk.data.contract

internal data class RestrictionStatusResponse(
    val errorCode: String?,
    val message: String?,
    val stackTrace: String?,
    val errors: List<RestrictionErrorResponse> = emptyList(),
)
