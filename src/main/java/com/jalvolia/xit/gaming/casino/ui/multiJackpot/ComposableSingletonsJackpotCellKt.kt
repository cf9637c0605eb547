/*
 * Keeps twelve composable lambdas in mutable JVM fields, each set to its own singleton object, and
 * gives each one a getter function. The object shown here builds four player jackpot models that
 * differ in opt status, pot deadline kind and jackpot type. It keys them by id in a map and wraps
 * that map in a MultiJackpotState. It then provides a store built on that state through
 * LocalMultiJackpotStore to whatever composable lambda_5 holds. The store's reducer returns the
 * state it receives, so the four models stay as built for every action.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotTypeV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

/**
 * Field numbers do not follow the object suffixes: lambda_1 holds object 1, lambda_2 through
 * lambda_9 hold objects 5 through 12, and lambda_10 through lambda_12 hold objects 2 through 4.
 */
object `ComposableSingletons$JackpotCellKt` {
  @JvmField
  var lambda_1: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$1`

  @JvmField
  var lambda_2: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$5`

  @JvmField
  var lambda_3: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$6`

  @JvmField
  var lambda_4: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$7`

  @JvmField
  var lambda_5: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$8`

  @JvmField
  var lambda_6: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$9`

  @JvmField
  var lambda_7: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$10`

  @JvmField
  var lambda_8: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$11`

  @JvmField
  var lambda_9: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$12`

  @JvmField
  var lambda_10: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$2`

  @JvmField
  var lambda_11: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$3`

  @JvmField
  var lambda_12: @Composable () -> Unit = `ComposableSingletons$JackpotCellKt$4`

  /**
   * Each field is a var, so each getter reads it at call time, and reassigning a field changes
   * what later callers receive.
   */
  fun `getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_1

  fun `getLambda_10$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_10

  fun `getLambda_11$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_11

  fun `getLambda_12$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_12

  fun `getLambda_2$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_2

  fun `getLambda_3$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_3

  fun `getLambda_4$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_4

  fun `getLambda_5$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_5

  fun `getLambda_6$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_6

  fun `getLambda_7$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_7

  fun `getLambda_8$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_8

  fun `getLambda_9$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_9
}

// Provides a multi-jackpot store holding four sample jackpots in different opt states
internal object `ComposableSingletons$JackpotCellKt$9` : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      // No opt status is passed here, so this model keeps the factory's default. Its pot sets a
      // must-hit amount of 15000.0 above the 10000.0 current amount, and it is the only model of
      // the four that gets a title image.
      val optedIn: PlayerJackpotModelV2 = createPlayerJackpotModelV2(
        pots = listOf(createPlayerJackpotPotDetailsModelV2(
          name = "Test Opted In JP Pot", amount = 10000.0, mustHitByAmount = 15000.0)),
        titleImageUrl =
        "https://casino.example/static/games/sample/acc1f58e-538f-4cee-81cc-d6eec64cd345/march-mania-roulette-square.png")
      // Shared by the opted-out model and its marketing copy below, so both carry the same status.
      val status = JackpotV2OptStatus.OptedOut
      // Unlike the first model, this pot sets a must-hit time of 10000000L rather than a must-hit
      // amount.
      val optedOut: PlayerJackpotModelV2 = createPlayerJackpotModelV2(
        pots = listOf(createPlayerJackpotPotDetailsModelV2(
          name = "Test Opted Out JP Pot", amount = 10000.0, mustHitByTime = 10000000L)), optStatus = status)
      // The same pot name and amounts as the previous model, plus the MarketingJackpot type.
      val marketingJackpot = JackpotTypeV2.MarketingJackpot
      val optedOutMarketing: PlayerJackpotModelV2 = createPlayerJackpotModelV2(
        pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Test Opted Out JP Pot", amount = 10000.0,
          mustHitByTime = 10000000L, jackpotTypeV2 = marketingJackpot)), optStatus = status)
      // The fourth model reuses the marketing pot but also sets a jackpot type, the OptingIn
      // status and its own title.
      val type = JackpotType.PlayerContributionJackpot
      val optingIn = JackpotV2OptStatus.OptingIn
      val optingInModel: PlayerJackpotModelV2 = createPlayerJackpotModelV2(jackpotType = type,
        pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Test Opted Out JP Pot", amount = 10000.0,
          mustHitByTime = 10000000L, jackpotTypeV2 = marketingJackpot)), optStatus = optingIn,
        title = "Opting In JP with Loading Spinner")
      // Keys jpId1 to jpId4 are all distinct, so none of the four models is dropped, and mapOf
      // keeps this insertion order when the map is iterated.
      val map = mapOf(
        Pair("jpId1", optedIn),
        Pair("jpId2", optedOut),
        Pair("jpId3", optedOutMarketing),
        Pair("jpId4", optingInModel)
      )
      // Only the jackpot map carries data; every other field keeps its default.
      val state = MultiJackpotState(jackpotMap = map)
      // The reducer ignores its action argument and returns the current state. getLambda_5 runs
      // while this lambda runs, so the content is whatever lambda_5 holds at that moment.
      StoreProvider(LocalMultiJackpotStore,
        createStore({ current: MultiJackpotState, _ -> current }, state),
        `ComposableSingletons$JackpotCellKt`.`getLambda_5$dk_gaming_casino_GNOGNativeInternalRelease`())
  }
}
