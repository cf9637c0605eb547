package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import c1.a_2
import c1.f_2
import com.jalvolia.redux.Action
import com.jalvolia.redux.StoreKt
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.JackpotWonKt
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2Kt
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModelKt
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.StoreProviderKt
import i0.j1_2
import o0.fa_2
import qh.j0_2
import r0.Composer
import r0.d_2
import r0.i3_2
import r2.c_2
import r2.l_2
import u1.c0_2
import u1.r_2
import w1.g_2
import x1.h1_2
import x1.w2_2
import y.e_2
import y.s_2
import y0.b_2

object `ComposableSingletons$JackpotCellSingleTierKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = b_2.c(25532079, `ComposableSingletons$JackpotCellSingleTierKt$1`, false)

  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> = b_2.c(-1130380118, `ComposableSingletons$JackpotCellSingleTierKt$2`, false)

  fun `getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_1

  fun `getLambda_2$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_2
}

/**
 * This shows three single-tier previews. The first has no pot details and an amount of 2000.0. The
 * other two share the "Mega" pot and differ only in the won object.
 */
internal object `ComposableSingletons$JackpotCellSingleTierKt$1` : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && composer.j()) {
      composer.D()
    } else {
      // Column layout holding three single-tier detail previews
      composer.u(-483455358)
      val modifier = f_2.a_2.a
      val measurePolicy: c0_2 = s_2.a(e_2.c, a_2.a_3.m, composer)
      composer.u(-1323940314)
      val density = composer.I(h1_2.e_4) as c_2
      val layoutDirection = composer.I(h1_2.k_3) as l_2
      val viewConfiguration = composer.I(h1_2.p_3) as w2_2
      val factory = g_2.a_2.b_5
      val materializer = r_2.b(modifier)
      // This is the same applier check as the multi-tier preview, and it throws before any node is
      // emitted.
      if (composer.k() !is d_2) {
        j0_2.p()
        throw NullPointerException()
      }
      composer.A()
      if (composer.g()) {
        composer.f(factory)
      } else {
        composer.n()
      }
      composer.B()
      i3_2.c(composer, measurePolicy, g_2.a_2.e_4)
      i3_2.c(composer, density, g_2.a_2.d_4)
      i3_2.c(composer, layoutDirection, g_2.a_2.f)
      db.a_2.e(0, materializer, com.google.common.base.a_2.d(composer, viewConfiguration, g_2.a_2.g, composer), composer, 2058660585)
      JackpotCellSingleTierKt.SingleTierDetails(null, null, 2000.0, "Jackpot Name", "Wager", 100.0, 0L, false,
        0.0f, null, null, 0, false, composer, 920350080, 0, 7171)
      val won: JackpotWon = JackpotWonKt.`createJackpotWonTestObj$default`(null, null, 1000.0, null, "Beavis", null, 0.0,
        false, null, null, null, null, 4075, null)
      // This combines the stability bits of pot details (shift 3) and JackpotWon (shift 27) with
      // fixed flags. If both are 0, the result is 0x6db6c00.
      val wonChanged = (PlayerJackpotPotDetailsModelV2.`$stable` shl 3) or 0x6db6c00 or (JackpotWon.`$stable` shl 27)
      JackpotCellSingleTierKt.SingleTierDetails(null,
        fa_2.j(PlayerJackpotPotDetailsModelV2Kt.`createPlayerJackpotPotDetailsModelV2$default`(null, "Mega",
          null, 1.6500005E06, null, 0.0, 0L, null, 245, null)), 0.0, "Jackpot Name", "Wager", 100.0, 0L,
        false, 0.0f, won, null, 0, false, composer,
        wonChanged, 0, 7173)
      val wonAlternate: JackpotWon = JackpotWonKt.`createJackpotWonTestObj$default`(null, null, 1000.0, null, "Beavis", null,
        0.0, true, null, null, null, null, 3947, null)
      // This repeats the previous preview with the won object's eighth argument set to true. The
      // mask goes from 4075 to 3947, which clears bit 7.
      JackpotCellSingleTierKt.SingleTierDetails(null,
        fa_2.j(PlayerJackpotPotDetailsModelV2Kt.`createPlayerJackpotPotDetailsModelV2$default`(null, "Mega",
          null, 1.6500005E06, null, 0.0, 0L, null, 245, null)), 0.0, "Jackpot Name", "Wager", 100.0, 0L,
        false, 0.0f, wonAlternate, null, 0, false, composer, wonChanged, 0, 7173)
      j1_2.b(composer)
    }
  }
}

/**
 * The list-view store is provided with near-default state, so the previews in lambda_1 have a
 * store to read without a view model.
 */
internal object `ComposableSingletons$JackpotCellSingleTierKt$2` : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && composer.j()) {
      composer.D()
    } else {
      val localJackpotListViewStore = JackpotListViewModelKt.getLocalJackpotListViewStore()
      // Mask 16381 (0x3FFD) clears only bit 1. The second argument, false, is the only one applied
      // as written, and the rest keep their defaults.
      val state = JackpotListViewState(null, false, false, false, false, false, false, false,
        false, false, null, false, null, null, 16381, null)
      StoreProviderKt.StoreProvider(localJackpotListViewStore,
        StoreKt.`createStore$default`(`ComposableSingletons$JackpotCellSingleTierKt$2$1`, state, null,
          4, null),
        `ComposableSingletons$JackpotCellSingleTierKt`.`getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(),
        composer, 454)
    }
  }
}

// Reducer that ignores every action and keeps the state unchanged
internal object `ComposableSingletons$JackpotCellSingleTierKt$2$1` :
  Function2<JackpotListViewState, Action, JackpotListViewState> {
  override fun invoke(state: JackpotListViewState, action: Action): JackpotListViewState {
    return state
  }
}
