/*
 * Sets up two composable lambdas where the second wraps the first. Object 2 creates a default
 * JackpotListViewState, builds a store from it with a reducer that never changes state, and
 * provides that store through LocalJackpotListViewStore to lambda_1. Lambda_1 stacks three
 * SingleTierDetails previews in a Column, so they render inside that store's provider. The first
 * preview passes a plain amount, and the other two each pass one pot plus a won test object.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Column
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.runtime.Composable

object `ComposableSingletons$JackpotCellSingleTierKt` {
  @JvmField
  var lambda_1: @Composable () -> Unit = `ComposableSingletons$JackpotCellSingleTierKt$1`

  @JvmField
  var lambda_2: @Composable () -> Unit = `ComposableSingletons$JackpotCellSingleTierKt$2`

  fun `getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_1

  fun `getLambda_2$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_2
}

internal object `ComposableSingletons$JackpotCellSingleTierKt$1` : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      // Column layout holding three single-tier detail previews
      Column {
      // This preview gives an amount of 2000.0 directly and passes no pots and no win.
      SingleTierDetails(amount = 2000.0, jackpotName = "Jackpot Name", wagerLabel = "Wager", wagerAmount = 100.0)
      val won: JackpotWon = createJackpotWonTestObj(amount = 1000.0, userName = "Beavis")
      // The pot amount 1.6500005E06 equals 1650000.5, a value with a fractional half.
      SingleTierDetails(
        pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Mega", amount = 1.6500005E06)),
        jackpotName = "Jackpot Name", wagerLabel = "Wager", wagerAmount = 100.0, jackpotWin = won)
      val wonAlternate: JackpotWon = createJackpotWonTestObj(amount = 1000.0, userName = "Beavis", currentUserWin = true)
      // This repeats the previous preview with the won object's eighth argument set to true.
      SingleTierDetails(
        pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Mega", amount = 1.6500005E06)),
        jackpotName = "Jackpot Name", wagerLabel = "Wager", wagerAmount = 100.0, jackpotWin = wonAlternate)
      }
  }
}

internal object `ComposableSingletons$JackpotCellSingleTierKt$2` : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      // The state is built entirely from its constructor defaults.
      val state = JackpotListViewState()
      StoreProvider(LocalJackpotListViewStore,
        createStore(`ComposableSingletons$JackpotCellSingleTierKt$2$1`, state),
        `ComposableSingletons$JackpotCellSingleTierKt`.`getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`())
  }
}

// Reducer that ignores every action and keeps the state unchanged
internal object `ComposableSingletons$JackpotCellSingleTierKt$2$1` :
  Function2<JackpotListViewState, Action, JackpotListViewState> {
  /**
   * Returns the same instance it receives for any action, so dispatches leave the store's state
   * identical to the default one.
   */
  override fun invoke(state: JackpotListViewState, action: Action): JackpotListViewState {
    return state
  }
}
