/*
 * Maps each Permission to the two string forms the SDK uses: a bare name, and the same name with a
 * DKP- prefix, which the analytics builder reports as PermissionNeeded. Neither when has an else
 * branch, so a new Permission constant fails to compile until it is mapped in both.
 */
package com.jalvolia.accountplatformpermissionssdk.core

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission

internal fun Permission.toCorrectiveActionName(): String {
    return when(this) {
        Permission.DEMO_CASINO -> "DemoCasino"
        Permission.PLAY_CASINO -> "PlayCasino"
        Permission.VIEW_ODDS -> "ViewOdds"
        Permission.PLAY_SPORTSBOOK -> "PlaySportsbook"
        Permission.PLAY_FREE_POOLS -> "PlayFreePools"
        Permission.PLAY_PAID_POOLS -> "PlayPaidPools"
        Permission.ALLOWED_POKER_ACTIONS -> "AllowedPokerActions"
        Permission.SHOW_CASINO -> "ShowCasino"
        Permission.DENY_DEPOSIT -> "DenyDeposit"
        Permission.DENY_WITHDRAWAL -> "DenyWithdrawal"
    }
}
/**
 * Keep the suffixes in step with toCorrectiveActionName; for example VIEW_ODDS gives ViewOdds
 * there and DKP-ViewOdds here.
 */
internal fun Permission.toPermissionName(): String {
    return when(this) {
        Permission.DEMO_CASINO -> "DKP-DemoCasino"
        Permission.PLAY_CASINO -> "DKP-PlayCasino"
        Permission.VIEW_ODDS -> "DKP-ViewOdds"
        Permission.PLAY_SPORTSBOOK -> "DKP-PlaySportsbook"
        Permission.PLAY_FREE_POOLS -> "DKP-PlayFreePools"
        Permission.PLAY_PAID_POOLS -> "DKP-PlayPaidPools"
        Permission.ALLOWED_POKER_ACTIONS -> "DKP-AllowedPokerActions"
        Permission.SHOW_CASINO -> "DKP-ShowCasino"
        Permission.DENY_DEPOSIT -> "DKP-DenyDeposit"
        Permission.DENY_WITHDRAWAL -> "DKP-DenyWithdrawal"
    }
}
