/*
 * Renders one settings row for a dropdown-style setting: an icon and label on the left, and the
 * current value's display name and a caret on the right, with a dialog that opens when the row is
 * tapped. The row and the dialog share one saved open flag. Tapping the row sets it, the dialog's
 * dismiss callback clears it, and a choice made in the dialog goes straight to the caller's
 * onChange. The row never changes the shown value itself, so the caller must pass back an updated
 * setting for a new value to appear.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_4
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_8
import com.jalvolia.accountplatform.accountpage.presentation.theme.Sizing_dimen_150
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_20
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.text_size_14
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.accountplatform.accountpage.util.clickableSingle
import com.jalvolia.accountplatform.core.extension.bottomBorder
import com.jalvolia.accountplatform.ui.R

/**
 * By default the row gets a 1 dp bottom border in the theme border colour; passing plain Modifier
 * as borderModifier removes it.
 */
@Composable
internal fun DropdownSetting(
    setting: DropdownAccountPageSetting,
    onChange: (DropdownValue) -> Unit,
    modifier: Modifier = Modifier,
    borderModifier: Modifier = Modifier.bottomBorder(
        1.dp,
        dkColors.objects.border
    )
) {
    // rememberSaveable keeps the open flag across configuration changes, so an open dialog is
    // still open after, for example, a rotation. It starts false, so the dialog is hidden on first
    // composition.
    var isOpened by rememberSaveable { mutableStateOf(false) }
    // Background, border and click handling come before padding, so they cover the full width
    // including the 16 dp side insets, and the whole row is the tap target. The test tag is the
    // label, so two settings with the same label get the same tag.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = dkColors.objects.apMenuComponentsContrast)
            .then(other = borderModifier)
            .clickableSingle { isOpened = true }
            .testTag(setting.label)
            .padding(start = padding_dimen_16, end = padding_dimen_16)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                painter = painterResource(setting.icon),
                contentDescription = null,
                modifier = Modifier.size(sizing_dimen_24),
                tint = dkColors.objects.iconAccountPage
            )
            // The label's width is capped at Sizing_dimen_150, so a long label wraps instead of
            // pushing the value and caret aside.
            Text(
                text = setting.label,
                modifier = Modifier.widthIn(max = Sizing_dimen_150)
                    .padding(
                        start = padding_dimen_8,
                        top = padding_dimen_4,
                        end = padding_dimen_8,
                        bottom = padding_dimen_4
                    ),
                color = dkColors.text.default,
                style = interTypography.body5
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The weight applies inside this inner Row, where the caret has no weight. heightIn
            // caps the value at sizing_dimen_20, so a value that wraps past one line is cut to
            // that height.
            Text(
                text = setting.value.displayName,
                modifier = Modifier.weight(0.65f)
                    .wrapContentHeight()
                    .heightIn(max = sizing_dimen_20),
                color = dkColors.text.apOddsTypeText,
                fontSize = text_size_14,
                fontFamily = Font(R.font.inter_regular).toFontFamily(),
                textAlign = TextAlign.End
            )
            Icon(
                painter = painterResource(R.drawable.caretright),
                contentDescription = null,
                modifier = Modifier.size(sizing_dimen_16),
                tint = dkColors.objects.iconAccountPage
            )
        }
    }
    // The dialog is composed on every pass and only receives isOpened; the dismiss lambda is the
    // only place the flag goes back to false.
    DropdownSettingDialog(
        setting,
        isOpened,
        { isOpened = false },
        onChange
    )
}

@Preview
@Composable
private fun DropdownSetting_Preview() {
    // The preview shows the sample setting inside the theme, with an onChange that ignores any
    // selection.
    AccountPageTheme {
        DropdownSetting(
            setting = DropdownAccountPageSetting.Sample,
            onChange = {}
        )
    }
}
