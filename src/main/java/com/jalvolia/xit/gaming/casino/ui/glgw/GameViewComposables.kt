/*
 * Keeps composable lambdas in one object so that each is built once and shared, and most fields
 * just hold a GameViewLambda instance. Only lambda16 and lambda17 are written inline: lambda16
 * runs lambda15 under a multi-jackpot store, and lambda17 draws GameViewContent with a local state
 * whose callbacks do nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarData

internal object GameViewComposables {
    @JvmField
    val lambda1: @Composable (SnackbarData) -> Unit = GameViewLambda1()

    @JvmField
    val lambda2: @Composable (SnackbarData) -> Unit = GameViewLambda12()

    @JvmField
    val lambda3: @Composable () -> Unit = GameViewLambda16()

    @JvmField
    val lambda4: @Composable (SnackbarData) -> Unit = GameViewLambda17()

    @JvmField
    val lambda5: @Composable () -> Unit = GameViewLambda18()

    @JvmField
    val lambda6: @Composable (SnackbarData) -> Unit = GameViewLambda19()

    @JvmField
    val lambda7: @Composable () -> Unit = GameViewLambda20()

    @JvmField
    val lambda8: @Composable () -> Unit = GameViewLambda21()

    @JvmField
    val lambda9: @Composable () -> Unit = GameViewLambda22()

    @JvmField
    val lambda10: @Composable () -> Unit = GameViewLambda2()

    @JvmField
    val lambda11: @Composable () -> Unit = GameViewLambda3()

    @JvmField
    val lambda12: @Composable () -> Unit = GameViewLambda4()

    @JvmField
    val lambda13: @Composable () -> Unit = GameViewLambda5()

    @JvmField
    val lambda14: @Composable () -> Unit = GameViewLambda6()

    /**
     * lambda16 passes this as its StoreProvider content, so it is composed with
     * LocalMultiJackpotStore bound to the store built there.
     */
    @JvmField
    val lambda15: @Composable () -> Unit = GameViewLambda7()

    /**
     * Wraps lambda15 so that it reads LocalMultiJackpotStore from a store that starts at a default
     * MultiJackpotState and is driven by MultiJackpotReducer.
     */
    @JvmField
    val lambda16: @Composable () -> Unit = {
        // Store seeded with a default multi-jackpot state
        val previewStore = MultiJackpotState()

        StoreProvider(
            key = LocalMultiJackpotStore,
            store = createStore(MultiJackpotReducer, previewStore),
            content = lambda15
        )
    }

    /**
     * Every callback is a no-op, and handleUrl answers false for any Uri. Both host states are
     * created in the body without remember, so each recomposition gets new, empty instances.
     * modalBottomsheetState is also given a SnackbarHostState.
     */
    @JvmField
    val lambda17: @Composable () -> Unit = {
        GameViewContent(
            state = GameViewLocalState(
                onResume = { /* No Op */ },
                onOrientationChangeOptions = { /* No op */ },
                handleUrl = { uri: Uri ->
                    false
                },
                wagerAction = { _, _ -> /* No Op */
                },
                canGoBack = { _ -> /* No Op */ },
                subscribeToGameUpdates = { _: List<String>, _: String, _: ComponentActivity -> },
            ),
            snackbarHostState = SnackbarHostState(),
            modalBottomsheetState = SnackbarHostState()
        )
    }

    /**
     * Field numbers do not match the class numbers they hold: lambda18 to lambda22 hold
     * GameViewLambda10, 11, 13, 14 and 15.
     */
    @JvmField
    val lambda18: @Composable () -> Unit = GameViewLambda10()

    @JvmField
    val lambda19: @Composable () -> Unit = GameViewLambda11()

    @JvmField
    val lambda20: @Composable () -> Unit = GameViewLambda13()

    @JvmField
    val lambda21: @Composable () -> Unit = GameViewLambda14()

    @JvmField
    val lambda22: @Composable () -> Unit = GameViewLambda15()
}
