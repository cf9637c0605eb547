/*
 * Holds one composable lambda field and its getter. The referenced object stacks three
 * MultiTierDetails previews vertically. They share every argument except the ninth, which goes
 * from null to a won test object and then to one with currentUserWin set.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj
import androidx.compose.runtime.Composable

object `ComposableSingletons$JackpotCellMultiTierKt` {
  @JvmField
  var lambda_1: @Composable () -> Unit = `ComposableSingletons$JackpotCellMultiTierKt$1`

  fun `getLambda_1$dk_gaming_casino_GNOGNativeInternalRelease`(): @Composable () -> Unit = lambda_1
}

internal object `ComposableSingletons$JackpotCellMultiTierKt$1` : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      // Column layout holding three multi-tier detail previews
      Column {
      // Here the ninth argument is null, so this preview receives no won object.
      MultiTierDetails(Modifier, "Jackpot Name", "", "Wager", 100.0, 0L, false, 0.0f, null,
        1000.0)
      // The won object's amount of 1000.0 equals the last argument passed, 1000.0.
      MultiTierDetails(Modifier, "Jackpot Name", "", "Wager", 100.0, 0L, false, 0.0f,
        createJackpotWonTestObj(amount = 1000.0, userName = "Beavis"), 1000.0)
      // This differs from the previous preview only in the eighth won-object argument, set to
      // true.
      MultiTierDetails(Modifier, "Jackpot Name", "", "Wager", 100.0, 0L, false, 0.0f,
        createJackpotWonTestObj(amount = 1000.0, userName = "Beavis", currentUserWin = true), 1000.0)
      }
  }
}
