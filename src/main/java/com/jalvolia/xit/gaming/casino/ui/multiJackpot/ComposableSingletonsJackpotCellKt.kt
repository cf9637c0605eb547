package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.StoreKt
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotTypeV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2Kt
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2Kt
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotStateKt
import com.jalvolia.xit.gaming.core.redux.StoreProviderKt
import he.j0_2
import o0.fa_2
import r0.Composer
import y0.b_2

/**
 * Each field is built once when this object is first loaded, so every getter below returns the
 * same lambda instance on every call.
 */
object `ComposableSingletons$JackpotCellKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = b_2.c(-492093758, `ComposableSingletons$JackpotCellKt$1`, false)

  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> = b_2.c(570757914, `ComposableSingletons$JackpotCellKt$5`, false)

  @JvmField
  var lambda_3: Function2<Composer, Int, Unit> = b_2.c(-528982021, `ComposableSingletons$JackpotCellKt$6`, false)

  @JvmField
  var lambda_4: Function2<Composer, Int, Unit> = b_2.c(415842720, `ComposableSingletons$JackpotCellKt$7`, false)

  @JvmField
  var lambda_5: Function2<Composer, Int, Unit> = b_2.c(-1373464933, `ComposableSingletons$JackpotCellKt$8`, false)

  @JvmField
  var lambda_6: Function2<Composer, Int, Unit> = b_2.c(-1025892608, `ComposableSingletons$JackpotCellKt$9`, false)

  @JvmField
  var lambda_7: Function2<Composer, Int, Unit> = b_2.c(-1562762725, `ComposableSingletons$JackpotCellKt$10`, false)

  @JvmField
  var lambda_8: Function2<Composer, Int, Unit> = b_2.c(-235105450, `ComposableSingletons$JackpotCellKt$11`, false)

  @JvmField
  var lambda_9: Function2<Composer, Int, Unit> = b_2.c(491584389, `ComposableSingletons$JackpotCellKt$12`, false)

  @JvmField
  var lambda_10: Function2<Composer, Int, Unit> = b_2.c(-1297723264, `ComposableSingletons$JackpotCellKt$2`, false)

  @JvmField
  var lambda_11: Function2<Composer, Int, Unit> = b_2.c(994126418, `ComposableSingletons$JackpotCellKt$3`, false)

  @JvmField
  var lambda_12: Function2<Composer, Int, Unit> = b_2.c(1178885563, `ComposableSingletons$JackpotCellKt$4`, false)

  fun `getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_1

  fun `getLambda_10$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_10

  fun `getLambda_11$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_11

  fun `getLambda_12$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_12

  fun `getLambda_2$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_2

  fun `getLambda_3$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_3

  fun `getLambda_4$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_4

  fun `getLambda_5$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_5

  fun `getLambda_6$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_6

  fun `getLambda_7$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_7

  fun `getLambda_8$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_8

  fun `getLambda_9$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_9
}

// Provides a multi-jackpot store holding four sample jackpots in different opt states
internal object `ComposableSingletons$JackpotCellKt$9` : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body reads no parameter, so only this mask test and composer.j() decide whether the
    // whole preview is skipped.
    if ((changed and 0xb) == 2 && composer.j()) {
      composer.D()
    } else {
      val localMultiJackpotStore = MultiJackpotStateKt.getLocalMultiJackpotStore()
      // This model passes no opt status, so it keeps the factory default. Its pot has 10000.0 and
      // 15000.0 set and carries an image.
      val optedIn: PlayerJackpotModelV2 = PlayerJackpotModelV2Kt.`createPlayerJackpotModelV2$default`(null, null,
        fa_2.j(PlayerJackpotPotDetailsModelV2Kt.`createPlayerJackpotPotDetailsModelV2$default`(null,
          "Test Opted In JP Pot", null, 10000.0, null, 15000.0, 0L, null, 213, null)), null, 1.0, false, null,
        0.0,
        "https://casino.example/static/games/sample/acc1f58e-538f-4cee-81cc-d6eec64cd345/march-mania-roulette-square.png",
        235, null)
      // OptedOut is shared by the next two models, so the only difference between them is the pot
      // type.
      val status = JackpotV2OptStatus.OptedOut
      val optedOut: PlayerJackpotModelV2 = PlayerJackpotModelV2Kt.`createPlayerJackpotModelV2$default`(null, null,
        fa_2.j(PlayerJackpotPotDetailsModelV2Kt.`createPlayerJackpotPotDetailsModelV2$default`(null,
          "Test Opted Out JP Pot", null, 10000.0, null, 0.0, 10000000L, null, 181, null)), status, 1.0, false,
        null, 0.0, null, 483, null)
      // The same pot name and amounts as the previous model, plus the MarketingJackpot type. The
      // MarketingJackpot type also changes the default mask from 181 to 53.
      val marketingJackpot = JackpotTypeV2.MarketingJackpot
      val optedOutMarketing: PlayerJackpotModelV2 = PlayerJackpotModelV2Kt.`createPlayerJackpotModelV2$default`(null, null,
        fa_2.j(PlayerJackpotPotDetailsModelV2Kt.`createPlayerJackpotPotDetailsModelV2$default`(null,
          "Test Opted Out JP Pot", null, 10000.0, null, 0.0, 10000000L, marketingJackpot, 53, null)), status, 1.0, false, null,
        0.0, null, 483, null)
      // This is the only model given a JackpotType. It is paired with OptingIn and a label, so the
      // cell's in-progress state has sample data.
      val type = JackpotType.PlayerContributionJackpot
      val optingIn = JackpotV2OptStatus.OptingIn
      val optingInModel: PlayerJackpotModelV2 = PlayerJackpotModelV2Kt.`createPlayerJackpotModelV2$default`(null, type,
        fa_2.j(PlayerJackpotPotDetailsModelV2Kt.`createPlayerJackpotPotDetailsModelV2$default`(null,
          "Test Opted Out JP Pot", null, 10000.0, null, 0.0, 10000000L, marketingJackpot, 53, null)), optingIn, 1.0, false,
        "Opting In JP with Loading Spinner", 0.0, null, 417, null)
      // The keys are distinct, so all four sample jackpots stay separate entries in the state map.
      val pairs = arrayOf<Pair<String, PlayerJackpotModelV2>>(
        Pair("jpId1", optedIn),
        Pair("jpId2", optedOut),
        Pair("jpId3", optedOutMarketing),
        Pair("jpId4", optingInModel)
      )
      val map = j0_2.M(*pairs)
      // Only the fourth argument carries data, the jackpot map. Every other slot is false, null or
      // zero, or is left to the defaults mask.
      val state = MultiJackpotState(false, false, false, map, null, null, null, null, null,
        null, null, false, null, null, null, null, false, false, null, null, null, null, null, null, 0,
        null, 0L, null, false, false, null, null, false, false, null, false, 0.0, false, -9, 63, null)
      // The store is provided under the multi-jackpot local, so the content in lambda_5 reads
      // these four jackpots rather than a live store.
      StoreProviderKt.StoreProvider(localMultiJackpotStore,
        StoreKt.`createStore$default`(`ComposableSingletons$JackpotCellKt$9$1`, state, null, 4, null),
        `ComposableSingletons$JackpotCellKt`.`getLambda_5$dk_gaming_casino_GNOGNativeInternalRelease`(),
        composer, 448)
    }
  }
}
