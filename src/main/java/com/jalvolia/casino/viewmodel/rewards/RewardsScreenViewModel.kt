/*
 * Maps rewards page events to lobby actions: login requests, redirects to a deeplink, and a PPW
 * refresh after crowns are redeemed. All other events are ignored.
 */
package com.jalvolia.casino.viewmodel.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.marketingplatformsdk.core.event.RewardsPageEvent
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import kotlinx.coroutines.launch

class RewardsScreenViewModel(
    private val casinoLobbyProvider: CasinoLobbyProvider,
    private val ppwRefreshEventProvider: PPWRefreshEventProvider,
) : ViewModel() {

    fun handleRewardsEvent(event: RewardsPageEvent) {
        when (event) {
            is RewardsPageEvent.Login -> casinoLobbyProvider.userLoginRequired()
            is RewardsPageEvent.OnUserRedirect -> event.mobileRedirectLink?.let {
                casinoLobbyProvider.handleDeeplink(it)
            }
            is RewardsPageEvent.OnDynastyHubCrownsRedeemed -> {
                // The fetch runs in viewModelScope, so it is cancelled when this ViewModel is
                // cleared.
                viewModelScope.launch {
                    ppwRefreshEventProvider.fetchPPW()
                }
            }
            else -> Unit // no-op
        }
    }

}
