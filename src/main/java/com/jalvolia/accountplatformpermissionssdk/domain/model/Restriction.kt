/*
 * Models one restriction with its reason code, explanation and a set of corrective actions.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

data class Restriction(
    val shortReasonCode: ShortReasonCode,
    val explanation: RestrictionExplanation,
    val correctiveActions: Set<CorrectiveAction>
)
