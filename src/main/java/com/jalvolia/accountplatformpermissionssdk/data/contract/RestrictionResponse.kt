/*
 * One restriction: a short reason code, its explanation, and corrective actions that carry order
 * values.
 */
package com.jalvolia.accountplatformpermissionssdk.data.contract

internal data class RestrictionResponse(
    val shortReasonCode: String,
    val explanation: RestrictionExplanationResponse,
    val correctiveActions: List<CorrectiveActionResponse>,
)
