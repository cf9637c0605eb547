/*
 * Defines the closed set of actions and failures the account page can report, so a when over them
 * can be exhaustive without an else branch.
 */
package com.jalvolia.accountplatform.accountpage.presentation.event

sealed interface AccountPageEvent {
    data class OnMenuItemClickEvent(
        val navRoute: String,
        val menuItemName: String,
    ) : AccountPageEvent

    object Deposit : AccountPageEvent

    object Logout : AccountPageEvent

    object Withdraw : AccountPageEvent

    object Login : AccountPageEvent

    object GeoLocationReCheck : AccountPageEvent

    /**
     * Failures carry the message and stack trace as plain strings, not as a Throwable.
     */
    data class DepositError(
        val errorMessage: String,
        val stackTrace: String,
    ) : AccountPageEvent

    data class WithdrawError(
        val errorMessage: String,
        val stackTrace: String,
    ) : AccountPageEvent
}
