package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localGameDataStore
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

/**
 * All flags, counts and callbacks are passed unchanged to GameInfoModalPreviewBody. This class
 * only adds the game data store around it.
 */
internal class GameInfoModalPreviewContent(
    val isMultiJackpotEnabled: Boolean,
    val isUserLoggedIn: Boolean,
    val localGameInfoModalReducer: (GameInfoModalState, Action) -> GameInfoModalState,
    val pcjpOptedInCount: Int,
    val pcjpOptedOutCount: Int,
    val marketingJackpotCount: Int,
    val unavailableJackpotCount: Int,
    val hasOtherUserWonAJackpot: Boolean,
    val hasProviderJackpot: Boolean,
    val hasErrorJackpot: Boolean,
    val hasRemovedJackpot: Boolean,
    val shouldShowJackpotFirstTimeModal: Boolean,
    val onDismissAdditionalAction: () -> Unit,
    val onClose: () -> Unit,
) {
    /**
     * As an operator, an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // The body is composed inside this provider, so any read of localGameDataStore below gets
        // the fixed preview game data.
        StoreProvider(
            localGameDataStore,
            // Preview store: the reducer leaves the preview game data unchanged.
            createStore({ state: GameDataState, _: Action -> state }, infoModalPreviewGameDataState)
        ) {
            // The trailing call composes the body. Without it the body object would be built but
            // nothing would be drawn.
            GameInfoModalPreviewBody(
                isMultiJackpotEnabled = isMultiJackpotEnabled,
                isUserLoggedIn = isUserLoggedIn,
                localGameInfoModalReducer = localGameInfoModalReducer,
                pcjpOptedInCount = pcjpOptedInCount,
                pcjpOptedOutCount = pcjpOptedOutCount,
                marketingJackpotCount = marketingJackpotCount,
                unavailableJackpotCount = unavailableJackpotCount,
                hasOtherUserWonAJackpot = hasOtherUserWonAJackpot,
                hasProviderJackpot = hasProviderJackpot,
                hasErrorJackpot = hasErrorJackpot,
                hasRemovedJackpot = hasRemovedJackpot,
                shouldShowJackpotFirstTimeModal = shouldShowJackpotFirstTimeModal,
                onDismissAdditionalAction = onDismissAdditionalAction,
                onClose = onClose
            )()
        }
    }
}
