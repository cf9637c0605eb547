/*
 * Renders one toggle-type account page setting as a full-width row with a decorative icon, the
 * label filling the middle and a switch at the end. The row keeps no state of its own: the switch
 * shows setting.value and each flip goes to onChange, so the change appears only once the caller
 * passes in an updated setting.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_4
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_48
import com.jalvolia.accountplatform.accountpage.settings.domain.model.ToggleAccountPageSetting
import com.jalvolia.accountplatform.core.extension.bottomBorder

/**
 * Passing a plain Modifier as borderModifier removes the default bottom border, because then() of
 * an empty modifier adds nothing.
 */
@Composable
fun ToggleSetting(
    setting: ToggleAccountPageSetting,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    borderModifier: Modifier = Modifier.bottomBorder(1.dp, dkColors.objects.border)
) {
    // Background and border come before the horizontal padding, so they span the whole row while
    // the padding only insets the content. The row is never shorter than sizing_dimen_48, even for
    // a one-line label.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(dkColors.objects.apMenuComponentsContrast)
            .then(borderModifier)
            .testTag(setting.label)
            .padding(start = padding_dimen_16, end = padding_dimen_16)
            .wrapContentHeight()
            .fillMaxWidth()
            .defaultMinSize(minHeight = sizing_dimen_48),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description, accessibility services skip the icon and read only the
        // label text.
        Icon(
            painter = painterResource(setting.icon),
            contentDescription = null,
            tint = dkColors.objects.iconAccountPage,
            modifier = Modifier
                .padding(end = padding_dimen_16)
                .size(sizing_dimen_24)
        )
        // Weight 1f gives the label all the width the icon and switch leave, which pushes the
        // switch to the end edge.
        Text(
            text = setting.label,
            modifier = Modifier
                .weight(1f)
                .padding(top = padding_dimen_4, end = padding_dimen_16, bottom = padding_dimen_4),
            color = dkColors.text.default,
            style = interTypography.body5
        )
        // The label plus "Tag" lets tests find the switch apart from the row, which carries the
        // bare label. Two settings with the same label would share both tags. The unchecked border
        // uses the track color, so no separate outline shows.
        Switch(
            checked = setting.value,
            onCheckedChange = { onChange(it) },
            modifier = Modifier.testTag(setting.label + "Tag"),
            thumbContent = {
                Spacer(modifier = Modifier.padding(padding_dimen_4))
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = dkColors.objects.apSwitchCheckedThumb,
                checkedTrackColor = dkColors.objects.apBrandColor,
                uncheckedThumbColor = dkColors.objects.apSwitchUnCheckedThumb,
                uncheckedTrackColor = dkColors.objects.apSwitchUnCheckedTrack,
                uncheckedBorderColor = dkColors.objects.apSwitchUnCheckedTrack
            )
        )
    }
}
