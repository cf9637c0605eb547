/*
 * Holds constant identifier strings for account page elements, each built from a role prefix and
 * the shared feature prefix.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

object UserAccountAutomationIds {

    /**
     * Every ID below embeds this value at compile time; for example, SESSION_TIME becomes
     * label-my-account-session-time.
     */
    const val ACCOUNT_FEATURE_PREFIX = "my-account"
    const val SESSION_TIME = "label-$ACCOUNT_FEATURE_PREFIX-session-time"
    const val PLAYABLE_BALANCE = "label-$ACCOUNT_FEATURE_PREFIX-playable-balance"
    const val CROWNS_BALANCE = "label-$ACCOUNT_FEATURE_PREFIX-crowns-balance"
    const val DEPOSIT_BALANCE = "button-$ACCOUNT_FEATURE_PREFIX-deposit-balance"
    const val WITHDRAW_BALANCE = "button-$ACCOUNT_FEATURE_PREFIX-withdraw-balance"
    const val LAST_LOGIN = "label-$ACCOUNT_FEATURE_PREFIX-last-login"
}
