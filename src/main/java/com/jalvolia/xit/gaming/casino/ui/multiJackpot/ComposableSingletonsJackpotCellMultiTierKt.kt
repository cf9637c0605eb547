package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import c1.a_2
import c1.f_2
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.JackpotWonKt
import i0.j1_2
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

object `ComposableSingletons$JackpotCellMultiTierKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = b_2.c(1038626016, `ComposableSingletons$JackpotCellMultiTierKt$1`, false)

  fun `getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(): Function2<Composer, Int, Unit> = lambda_1
}

internal object `ComposableSingletons$JackpotCellMultiTierKt$1` : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && composer.j()) {
      composer.D()
    } else {
      // Column layout holding three multi-tier detail previews
      composer.u(-483455358)
      val modifier = f_2.a_2.a
      val measurePolicy: c0_2 = s_2.a(e_2.c, a_2.a_3.m, composer)
      composer.u(-1323940314)
      val density = composer.I(h1_2.e_4) as c_2
      val layoutDirection = composer.I(h1_2.k_3) as l_2
      val viewConfiguration = composer.I(h1_2.p_3) as w2_2
      val factory = g_2.a_2.b_5
      val materializer = r_2.b(modifier)
      // The node is emitted only through the expected applier type. Any other applier stops
      // composition with an exception.
      if (composer.k() !is d_2) {
        j0_2.p()
        throw NullPointerException()
      }
      composer.A()
      // composer.g() decides whether to create the column node from the factory or reuse the
      // existing one.
      if (composer.g()) {
        composer.f(factory)
      } else {
        composer.n()
      }
      composer.B()
      // Measure policy, density and layout direction are written into the node so that layout uses
      // the values just read from the composition locals.
      i3_2.c(composer, measurePolicy, g_2.a_2.e_4)
      i3_2.c(composer, density, g_2.a_2.d_4)
      i3_2.c(composer, layoutDirection, g_2.a_2.f)
      db.a_2.e(0, materializer, com.google.common.base.a_2.d(composer, viewConfiguration, g_2.a_2.g, composer), composer, 2058660585)
      JackpotCellMultiTierKt.MultiTierDetails(null, "Jackpot Name", null, "Wager", 100.0, 0L, false, 0.0f, null,
        1000.0, 0, false, composer, 920349744, 0, 3077)
      // If JackpotWon.$stable is 0, this gives 0x30db6c30. Both previews with a won object reuse
      // this value.
      val wonChanged = (JackpotWon.`$stable` shl 24) or 0x30db6c30
      JackpotCellMultiTierKt.MultiTierDetails(null, "Jackpot Name", null, "Wager", 100.0, 0L, false, 0.0f,
        JackpotWonKt.`createJackpotWonTestObj$default`(null, null, 1000.0, null, "Beavis", null, 0.0, false,
          null, null, null, null, 4075, null), 1000.0, 0, false, composer,
        wonChanged, 0, 3077)
      // This differs from the previous preview only in the eighth won-object argument, set to
      // true. The mask drops from 4075 to 3947, which clears bit 7 (4075 - 3947 = 128).
      JackpotCellMultiTierKt.MultiTierDetails(null, "Jackpot Name", null, "Wager", 100.0, 0L, false, 0.0f,
        JackpotWonKt.`createJackpotWonTestObj$default`(null, null, 1000.0, null, "Beavis", null, 0.0, true,
          null, null, null, null, 3947, null), 1000.0, 0, false, composer, wonChanged, 0, 3077)
      j1_2.b(composer)
    }
  }
}
