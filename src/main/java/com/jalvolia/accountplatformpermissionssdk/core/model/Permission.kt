/*
 * Lists the permission kinds the SDK handles, from casino and sportsbook play to deposit and
 * withdrawal denial.
 */
package com.jalvolia.accountplatformpermissionssdk.core.model

enum class Permission {
    DEMO_CASINO,
    PLAY_CASINO,
    VIEW_ODDS,
    PLAY_SPORTSBOOK,
    PLAY_FREE_POOLS,
    PLAY_PAID_POOLS,
    ALLOWED_POKER_ACTIONS,
    SHOW_CASINO,
    DENY_DEPOSIT,
    DENY_WITHDRAWAL,
}
