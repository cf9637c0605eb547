/*
 * Holds one shared composable lambda that draws the global header view.
 */
package com.jalvolia.onedk

import androidx.compose.runtime.Composable

public object ComposableSingletonsGlobalHeaderViewWrapperKt {
  internal var lambda1: @Composable() () -> Unit = @Composable() {
    GlobalHeaderView()
  }
}
