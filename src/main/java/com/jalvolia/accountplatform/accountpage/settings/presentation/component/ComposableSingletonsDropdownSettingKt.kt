/*
 * Holds one stored composable lambda that renders DropdownSetting for a fixed odds setting
 * offering Fractional and Decimal, with its own icon, title, key and current value.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.accountplatform.ui.R

internal object ComposableSingletonsDropdownSettingKt {
  /**
   * The setting's change callback only prints the new value, while the second argument given to
   * DropdownSetting is a no-op lambda.
   */
  internal val `lambda_1`: @Composable () -> Unit = {
    DropdownSetting(DropdownAccountPageSetting(listOf(DropdownValue("Fractional"),
            DropdownValue("Decimal")), R.drawable.defaultodds, "Default Odds Change Behavior", "OddsKey",
            DropdownValue("Accept Higher Odds"), { println("Odds Type changed to $it") } ),
                        {  })
  }
}
