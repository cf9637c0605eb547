/*
 * Renders the options of a DropdownAccountPageSetting as a Material 3 dropdown menu whose
 * visibility comes entirely from the caller through opened and onClose. Each option shows its
 * displayName in the theme text colour at 14-size Inter regular. Picking an option calls onChange
 * with that value and then onClose, so the caller records the choice before collapsing the menu.
 * Dividers separate adjacent options.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.text_size_14
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.accountplatform.ui.R

@Composable
public fun DropdownSettingDialog(
  setting: DropdownAccountPageSetting,
  opened: Boolean,
  onClose: () -> Unit,
  onChange: (DropdownValue) -> Unit,
  modifier: Modifier = Modifier,
) {
  Box(modifier.fillMaxWidth()) {
    // Anchors the menu to the top end of the full-width box
    Row(Modifier.align(Alignment.TopEnd)) {
      // Tapping outside the menu or pressing back only calls onClose, so onChange does not fire
      // and the current selection stays unchanged.
      DropdownMenu(
        expanded = opened,
        onDismissRequest = { onClose() },
        modifier = Modifier.background(dkColors.objects.activeSecondary),
      ) {
        // Iterates with indices so that the divider check below can tell which option is last.
        setting.options.forEachIndexed { index, value ->
          DropdownMenuItem(
            text = {
              Text(
                text = value.displayName,
                color = dkColors.text.default,
                fontSize = text_size_14,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
              )
            },
            onClick = {
              onChange(value)
              onClose()
            },
          )

          // Draws a divider after every option except the last: with three options, indices 0 and
          // 1 get one and index 2 gets none, and an empty list draws nothing.
          if (index < setting.options.size - 1) {
            Divider()
          }
        }
      }
    }
  }
}
