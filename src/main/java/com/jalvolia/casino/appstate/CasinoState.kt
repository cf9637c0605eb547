/*
 * Holds the casino state: a live app-config stream and a wallet snapshot.
 */
package com.jalvolia.casino.appstate

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import kotlinx.coroutines.flow.StateFlow

data class CasinoState(
    val appConfig: StateFlow<AppConfigState>,
    val userWallet: UserWallet
)
