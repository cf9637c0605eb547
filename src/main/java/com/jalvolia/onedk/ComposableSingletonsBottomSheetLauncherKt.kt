/*
 * Holds two shared composable lambdas with empty bodies; the second takes a navigation back stack
 * entry.
 */
package com.jalvolia.onedk

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

public object ComposableSingletonsBottomSheetLauncherKt {
  internal var lambda1: @Composable() () -> Unit = @Composable() {
  }

  internal var lambda2: @Composable() (NavBackStackEntry) -> Unit = @Composable() {
  }
}
