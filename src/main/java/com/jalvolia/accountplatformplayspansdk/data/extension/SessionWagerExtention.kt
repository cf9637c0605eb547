/*
 * Converts the session info response into the domain SessionWager, copying elapsed session time
 * and total amount wagered unchanged.
 */
package com.jalvolia.accountplatformplayspansdk.data.extension

import com.jalvolia.accountplatformplayspansdk.core.api.encore.contract.SessionWagerResponse
import com.jalvolia.accountplatformplayspansdk.domain.models.SessionWager

internal fun SessionWagerResponse.toSessionWager(): SessionWager = SessionWager(
    elapsedSessionTime = elapsedSessionTime,
    totalAmountWagered = totalAmountWagered
)
