/*
 * Places the fallback lobby ViewModel in this package, adding nothing to
 * FallbackLobbyViewModelCompat.
 */
package com.jalvolia.casino.viewmodels

import com.jalvolia.xit.gaming.casino.viewmodel.lobby.FallbackLobbyEnvironmentFactory
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.FallbackLobbyViewModelCompat

class CasinoFallbackLobbyViewModel(
    environmentFactory: FallbackLobbyEnvironmentFactory,
) : FallbackLobbyViewModelCompat(environmentFactory)
