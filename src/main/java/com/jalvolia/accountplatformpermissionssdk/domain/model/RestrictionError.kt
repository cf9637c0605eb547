/*
 * Carries one restriction error, and every field is nullable.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

data class RestrictionError(
    val errorCode: String?,
    val fieldName: String?,
    val message: String?,
    val meta: Map<String, String>?
)
