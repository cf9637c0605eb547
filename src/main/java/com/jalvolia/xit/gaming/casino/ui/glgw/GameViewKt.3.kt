package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView
import java.util.concurrent.ConcurrentHashMap

@Composable
private fun GameViewPreviewMarketingJackpot() {
    // The reducer returns the state unchanged, so this store holds a fixed empty
    // JackpotListViewState whatever action is dispatched.
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state, _ -> state }, JackpotListViewState()),
        content = {
            GameJackpotContent(jackpot = jackpot)
        },
    )
}

@Composable
private fun GameViewPreviewMarketingJackpotExpanded() {
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state, _ -> state }, JackpotListViewState()),
        content = {
            GameJackpotContent(
                jackpot = jackpot,
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            )
        },
    )
}

@Composable
private fun GamveViewPreview() {
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state, _ -> state }, JackpotListViewState()),
        content = {
            GamveView(
                modifier = Modifier,
                viewModel = remember { RealMoneyGamveModalViewModel() },
            )
        },
    )
}

@Composable
private fun OtherUserWonJPSnackbar() {
    val data = object : SnackbarData {
        override val visuals: SnackbarVisuals = object : SnackbarVisuals {
            override val message = "\$10.00 / AABBCC"
            // No action label, so only the icon and message are rendered.
            override val actionLabel: String? = null
            override val withDismissAction: Boolean = false
            override val duration: SnackbarDuration = SnackbarDuration.Short
        }

        // No-op, so the snackbar stays shown until the view itself removes it.
        override fun dismiss() {}
        override fun performAction() {}
    }
    SnackbarIconView(
        data = data,
        icon = {
            Icon(imageVector = Icons.Filled.Star, contentDescription = null)
        },
    )
}

@Composable
fun PreviewGameDataStoreProvider(
    content: @Composable () -> Unit,
) {
    // Each game's jackpot field holds jackpot.id, so the game resolves to the entry in the
    // jackpots map below; associateBy keeps the last game when two share a guid.
    val games = ConcurrentHashMap(
        listOf(
            Game(
                "1",
                "Test Game 1",
                "Slot",
                10.0,
                "https://casino.example/static/games/sample/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
                jackpot.id,
                null,
                false,
                "",
                "0.0",
                "500",
                "",
            ),
        ).associateBy { it.guid }
    )
    // Keyed the same way a game's jackpot reference is read, so the lookup from the game above
    // finds this jackpot.
    val jackpots = ConcurrentHashMap(
        listOf(
            jackpot,
        ).associateBy { it.id ?: "" }
    )

    // Identity reducer: the store always exposes exactly these maps, which keeps the preview state
    // stable.
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, GameDataState(
            jackpots = jackpots,
            games = games,
        )),
        content = content,
    )
}

/**
 * Shared by the previews and PreviewGameDataStoreProvider; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
private lateinit var jackpot: JalvoLiaJackpot

@Composable
fun PreviewGameViewStoreProvider(
    gameViewState: GameViewState = GameViewState(),
    content: @Composable () -> Unit,
) {
    // The caller's gameViewState is held unchanged because the reducer ignores every action.
    StoreProvider(
        LocalGameViewStore,
        createStore({ state, _ -> state }, gameViewState),
        content = content,
    )
}
