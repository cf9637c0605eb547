/*
 * Holds two stored composable lambdas that call AccountPageDropdownMenu with fixed sample
 * arguments and no-op callbacks: one with a single default DropdownValue, and one with three named
 * options plus true passed as a fourth argument.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue

internal object ComposableSingletonsAccountPageDropdownMenuKt {
  internal val `lambda_1`: @Composable () -> Unit = {
    AccountPageDropdownMenu("Decimal", {  }, listOf(DropdownValue()))
  }

  internal val `lambda_2`: @Composable () -> Unit = {
    AccountPageDropdownMenu("First Dropdown", {  },
        listOf(DropdownValue("First Dropdown"), DropdownValue("Two Dropdown"),
            DropdownValue("Three Dropdown")), true)
  }
}
