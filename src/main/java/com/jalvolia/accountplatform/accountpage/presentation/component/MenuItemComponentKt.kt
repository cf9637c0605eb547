/*
 * Draws one account-page menu row: an optional leading icon, a label, an optional selected-value
 * text, and then either a toggle switch or a trailing icon. The label comes from a string resource
 * or from raw text, and it is used three ways: as the displayed text, as the value passed to the
 * click callback, and as the test tag. The switch also uses it as a test tag, with "Tag" appended.
 * The switch's checked state lives in local Compose state, which starts from the options and is
 * re-synced by an effect whenever that starting value changes. User toggles update the local state
 * first and then notify the caller.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemSwitchOptions
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_4
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_5
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_20
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_48
import com.jalvolia.accountplatform.accountpage.presentation.theme.text_size_14
import com.jalvolia.accountplatform.accountpage.util.clickableSingle
import com.jalvolia.accountplatform.ui.R

/**
 * A reusable composable function for creating a menu item with specified properties.
 *
 * @param menuItemOption Data class containing properties for the menu item.
 * @param menuItemSwitchOptions Switch options for the menu item.
 * @param modifier Modifier for styling and layout.
 */
@Composable
fun MenuItemComponent(
    menuItemOption: MenuItemModel,
    menuItemSwitchOptions: MenuItemSwitchOptions,
    modifier: Modifier = Modifier,
) {
    // Local state lets the switch flip at once on tap without waiting for the caller. remember has
    // no key, so a new isSwitchInitiallyToggled would not reset this value by itself.
    var isSwitchEnabled by remember { mutableStateOf(menuItemSwitchOptions.isSwitchInitiallyToggled) }
    // Keyed on the starting value, this effect restarts when the caller passes a different one,
    // for example true then false, and copies it into local state. It runs after composition, so
    // the new value shows on the next recomposition.
    LaunchedEffect(menuItemSwitchOptions.isSwitchInitiallyToggled) {
        isSwitchEnabled = menuItemSwitchOptions.isSwitchInitiallyToggled
    }
    // A resource id takes precedence: when textContentId is set, textContent is ignored even if it
    // is also present.
    val textContent = if (menuItemOption.textContentId == null) {
        menuItemOption.textContent.toString()
    } else {
        stringResource(id = menuItemOption.textContentId!!)
    }

    // Modifier order matters here. background and clickableSingle come before padding, so the
    // colour and the tap area cover the 16dp horizontal insets too. The minimum height of
    // sizing_dimen_48 keeps short rows at a fixed touch height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = dkColors.objects.apMenuComponentsContrast,
            )
            .clickableSingle {
                // The callback gets the route together with the resolved label, so a
                // resource-based label arrives as localized text. A null listener makes the tap do
                // nothing, although the row still handles the click.
                menuItemOption.onClickListener?.invoke(menuItemOption.route, textContent)
            }
            .testTag(textContent)
            .padding(
                vertical = 0.dp,
                horizontal = padding_dimen_16,
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .defaultMinSize(minHeight = sizing_dimen_48),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because it is decorative; the text labels the row.
        if (menuItemOption.leadingIcon != null) {
            // Shown only when leadingIcon is non-null. Its end padding is what separates it from
            // the label, so the label sits flush at the start when the icon is absent.
            Icon(
                painter = painterResource(id = menuItemOption.leadingIcon!!),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = padding_dimen_16,
                    )
                    .size(size = sizing_dimen_24),
                tint = dkColors.objects.iconAccountPage,
            )
        }
        // Weight 1f lets the label take the width left over after the fixed-size icon or switch.
        Text(
            text = textContent,
            color = dkColors.text.default,
            style = interTypography.body5,
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = padding_dimen_4,
                    end = padding_dimen_16,
                    bottom = padding_dimen_4,
                ),
        )

        // With weight 0.65 beside the label's 1f, the free width is split proportionally. For
        // example, 200dp free gives about 121dp to the label and 79dp to this value, which is
        // end-aligned.
        if (menuItemOption.selectedTextContent != null) {
            Text(
                text = menuItemOption.selectedTextContent!!,
                color = dkColors.text.apOddsTypeText,
                fontSize = text_size_14,
                fontFamily = FontFamily(Font(R.font.inter_regular, FontWeight.Normal)),
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(0.65f)
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = sizing_dimen_20)
                    .padding(start = padding_dimen_5),
            )
        }

        // The switch and the trailing icon are mutually exclusive: exactly one of them is drawn at
        // the row's end.
        if (menuItemSwitchOptions.displaySwitch) {
            // A toggle stores the new value locally and then passes it to onSwitchToggled. When
            // switchStatus is false the switch is disabled and ignores taps, but it still shows
            // the current state. A non-null thumbContent keeps the Material 3 thumb at its larger
            // size in both checked states.
            Switch(
                checked = isSwitchEnabled,
                onCheckedChange = {
                    isSwitchEnabled = it
                    menuItemSwitchOptions.onSwitchToggled(isSwitchEnabled)
                },
                modifier = Modifier.testTag(textContent + "Tag"),
                thumbContent = {
                    Spacer(modifier = Modifier.padding(padding_dimen_4))
                },
                enabled = menuItemSwitchOptions.switchStatus,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = dkColors.objects.apSwitchCheckedThumb,
                    checkedTrackColor = dkColors.objects.apBrandColor,
                    uncheckedTrackColor = dkColors.objects.apSwitchUnCheckedTrack,
                    uncheckedThumbColor = dkColors.objects.apSwitchUnCheckedThumb,
                    uncheckedBorderColor = dkColors.objects.apSwitchUnCheckedTrack,
                ),
            )
        } else {
            // When displaySwitch is false, trailingIcon must be non-null, otherwise the !! throws
            // a NullPointerException during composition.
            Icon(
                painter = painterResource(id = menuItemOption.trailingIcon!!),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = padding_dimen_5)
                    .size(size = sizing_dimen_16),
                tint = dkColors.objects.iconAccountPage,
            )
        }
    }
}

/**
 * Preview with every element shown: leading icon, label from a resource, and an enabled switch
 * that starts checked. The trailing icon is set but not drawn because the switch replaces it.
 */
@Preview("MenuItem With LeadingIcon,TrailingIcon,Text,SwitchToggle")
@Composable
private fun MenuItemPreview() {
    AccountPageTheme {
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                leadingIcon = R.drawable.secure_shield,
                trailingIcon = R.drawable.graph_arrow,
                textContentId = R.string.account_platform_appearance_menu_text,
                onClickListener = { _, _ -> },
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = true,
                switchStatus = true,
                isSwitchInitiallyToggled = true,
                onSwitchToggled = {},
            ),
        )
    }
}

/**
 * Preview with no leading icon and the switch hidden, so the label starts at the row's edge and
 * the trailing arrow icon is drawn instead of the switch.
 */
@Preview("MenuItem Without LeadingIcon")
@Composable
private fun MenuItemWithoutLeadingIconPreview() {
    AccountPageTheme {
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                trailingIcon = R.drawable.graph_arrow,
                textContentId = R.string.account_platform_appearance_menu_text,
                onClickListener = { _, _ -> },
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = false,
                switchStatus = false,
                isSwitchInitiallyToggled = false,
                onSwitchToggled = {},
            ),
        )
    }
}
