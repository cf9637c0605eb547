package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.util.OnLifecycleEvent
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

// State accessors used by the debug view.

private fun readDebugViewFlag(state: MutableState<Boolean>) = state.value

private fun writeDebugViewFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

internal fun readDebugViewState(state: State<GameViewState>) = state.value

// Observes the lifecycle, forwards orientation changes and provides the jackpot and game data stores.
@Composable
fun GameView(model: GameViewModel = viewModel()) {
    // Read during composition so the lifecycle callback below can use it.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    OnLifecycleEvent { owner, event ->
        DkLog.i("#GLGW GameView", "Pusher Lifecycle Event: $event owner: $owner")

        when (event) {
            Lifecycle.Event.ON_START -> {
                model.gameStarted()
            }
            Lifecycle.Event.ON_STOP -> {
                model.gameStopped()
            }
            Lifecycle.Event.ON_DESTROY -> {
                model.onDestroy()
                // After the model's own teardown, a back press is dispatched so this screen is
                // popped. If no dispatcher owner was found, this step is skipped.
                onBackPressedDispatcher?.onBackPressed()
            }
            else -> {}
        }
    }

    val orientation = LocalConfiguration.current.orientation

    // Keyed on orientation, so this runs on first composition and again only when the orientation
    // changes, not on every recomposition.
    LaunchedEffect(orientation) {
        model.orientationChanged(orientation)
    }

    // Remembered so each recomposition passes the same two host instances to the model below.
    val topSnackBarHost = remember { SnackbarHostState() }
    val bottomSnackBarHost = remember { SnackbarHostState() }

    model.setSnackbarHostStates(topSnackBarHost, bottomSnackBarHost)

    // The cast throws if the store's state is not a MultiJackpotState.
    val isJackpotEnabled = (model.multiJackpotStore.state as MultiJackpotState).isFeatureEnabled

    val jackpotListViewModel = viewModel<JackpotListViewModel>()

    StoreProvider(
        LocalJackpotListViewStore, jackpotListViewModel.store
    ) {
        StoreProvider(
            LocalGameDataStore, model.gameDataStore
        ) {
            GameViewContent(model, topSnackBarHost, bottomSnackBarHost, isJackpotEnabled)
        }
    }
}
