/*
 * Holds one shared composable lambda showing the login button with a plain modifier and an empty
 * tap handler.
 */
package com.jalvolia.onedk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public object ComposableSingletonsLoginButtonViewKt {
  internal var lambda1: @Composable() () -> Unit = @Composable() {
    LoginButtonView(
      modifier = Modifier,
      onTapped = {},
    )
  }
}
