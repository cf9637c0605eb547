/*
 * One corrective action code with its position in the ordering.
 */
package com.jalvolia.accountplatformpermissionssdk.data.contract

data class CorrectiveActionResponse(
    val correctiveActionCode: String,
    val order: Int,
)
