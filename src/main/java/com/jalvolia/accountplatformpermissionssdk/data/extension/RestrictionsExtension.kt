/*
 * Converts the network response contracts for permission restrictions into domain models.
 * toRestrictions maps each RestrictionResponse through toRestriction, which in turn converts the
 * explanation and each corrective action. Corrective actions whose code resolves to NONE are
 * dropped, and toEventString flattens a domain Restriction into a single string.
 */
package com.jalvolia.accountplatformpermissionssdk.data.extension

import com.jalvolia.accountplatformpermissionssdk.data.contract.CorrectiveActionResponse
import com.jalvolia.accountplatformpermissionssdk.data.contract.RestrictionErrorResponse
import com.jalvolia.accountplatformpermissionssdk.data.contract.RestrictionExplanationResponse
import com.jalvolia.accountplatformpermissionssdk.data.contract.RestrictionResponse
import com.jalvolia.accountplatformpermissionssdk.data.contract.RestrictionsResponse
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveAction
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionCode
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restriction
import com.jalvolia.accountplatformpermissionssdk.domain.model.RestrictionError
import com.jalvolia.accountplatformpermissionssdk.domain.model.RestrictionExplanation
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restrictions
import com.jalvolia.accountplatformpermissionssdk.domain.model.ShortReasonCode

/**
 * The raw code is resolved through CorrectiveActionCode.from, and the order is carried over
 * unchanged.
 */
internal fun CorrectiveActionResponse.toCorrectiveAction(): CorrectiveAction {
    return CorrectiveAction(
        correctiveActionCode = CorrectiveActionCode.from(correctiveActionCode),
        order = order
    )
}

internal fun RestrictionErrorResponse.toError(): RestrictionError {
    return RestrictionError(
        errorCode = errorCode,
        fieldName = fieldName,
        message = message,
        meta = meta
    )
}

internal fun RestrictionExplanationResponse.toExplanation(): RestrictionExplanation {
    return RestrictionExplanation(
        header = header,
        details = details
    )
}

internal fun RestrictionResponse.toRestriction(): Restriction {
    // The pipeline runs map, then filterNot, then toSet, so the result never holds a NONE code and
    // equal actions collapse to one entry. If a NullPointerException is thrown anywhere in the
    // pipeline, the restriction keeps an empty set instead of failing the whole conversion.
    val correctiveActions: Set<CorrectiveAction> = try {
        correctiveActions
            .map { it.toCorrectiveAction() }
            .filterNot { it.correctiveActionCode == CorrectiveActionCode.NONE }
            .toSet()
    } catch (exception: NullPointerException) {
        setOf()
    }

    return Restriction(
        shortReasonCode = ShortReasonCode.from(shortReasonCode),
        explanation = explanation.toExplanation(),
        correctiveActions = correctiveActions
    )
}

/**
 * Order is kept: the nth response entry becomes the nth Restriction in the list.
 */
internal fun RestrictionsResponse.toRestrictions(): Restrictions {
    return Restrictions(
        restrictions = restrictions
            .map { it.toRestriction() }
    )
}

/**
 * The string is built by joining shortReasonCode's string form with the List's toString. For
 * example, codes A and B produce the reason followed by "[A, B]", and an empty set appends "[]".
 */
internal fun Restriction.toEventString(): String {
    return shortReasonCode.toString() +
		correctiveActions.map(CorrectiveAction::correctiveActionCode)
}
