/*
 * Builds the Compose rows for a developer settings screen: switch rows, tappable menu rows, titled
 * buttons, read-only dropdowns and section headers. Switch and menu rows share one layout: a
 * fixed-height, full-width row whose corner rounding depends on item.position, a one-line title
 * that ends in an ellipsis, and a trailing control. The button and dropdown builders put a header
 * above their control and emit several siblings, so the parent layout decides how they stack.
 * State lives in the item objects: the switch shows item.checked and reports changes through
 * uiEvent, and the dropdown reads and writes item.isDropdownExpand. The preview functions render
 * sample items on a black background.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.app.theme.black
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.sizing_dimen_12
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_48
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.mobilebase.common.ui.components.DkButton

/**
 * ARGB value passed to Color for both the unchecked track and the unchecked border of the switch.
 */
private const val UNCHECKED_TRACK_AND_BORDER_COLOR = 0xFF2A2A2A

@Composable
fun DevSettingsSwitchBuilder(item: DevSettingsToggleItem) {
    // The top corners are rounded only for TOP and SOLO, and the bottom corners only for BOTTOM
    // and SOLO; any other position gets square corners. For example, SOLO gets sizing_dimen_12 on
    // all four corners, while TOP gets rounded top corners and square bottom ones.
    val topItemPadding = when {
        item.position == MenuItemPosition.TOP -> sizing_dimen_12
        item.position == MenuItemPosition.SOLO -> sizing_dimen_12
        else -> spacingDimensions.none
    }
    val bottomItemPadding = when {
        item.position == MenuItemPosition.BOTTOM -> sizing_dimen_12
        item.position == MenuItemPosition.SOLO -> sizing_dimen_12
        else -> spacingDimensions.none
    }
    // The background comes before padding, so the rounded fill covers the whole row and only the
    // content is inset by sizing_dimen_16 on each side.
    Row(
        modifier = Modifier
            .height(sizing_dimen_48)
            .fillMaxWidth()
            // Only the outer edges of a group of items get rounded corners
            .background(
                dkColors.objects.background2,
                RoundedCornerShape(topItemPadding, topItemPadding, bottomItemPadding, bottomItemPadding),
            )
            .padding(horizontal = sizing_dimen_16, vertical = spacingDimensions.none),

        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val applyPadding = remember {
            mutableStateOf(true)
        }

        // weight(1f, false) gives the title the space left after the trailing switch without
        // forcing it to fill that space, so a long title is cut short instead of pushing the
        // switch out of the row.
        Row(
            modifier = Modifier
                .weight(1f, false)
                .fillMaxWidth()
                .padding(end = sizing_dimen_12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f, false),
            ) {
                // replaceFirstChar title-cases only the first character, so "site" shows as "Site"
                // and an empty title stays empty.
                Text(
                    item.title.replaceFirstChar { it.titlecaseChar() },
                    color = dkColors.text.activeDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = regularTypography.header3,
                    onTextLayout = { applyPadding.value = !(it.hasVisualOverflow) },
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(spacingDimensions.x_small, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The switch keeps no state of its own. It shows item.checked and passes the new value
            // to item.uiEvent, so the toggle changes on screen only when the caller updates
            // item.checked and the row recomposes.
            Switch(
                checked = item.checked,
                onCheckedChange = {
                    item.uiEvent(it)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = black,
                    checkedTrackColor = dkColors.objects.button,
                    uncheckedThumbColor = black,
                    uncheckedTrackColor = Color(UNCHECKED_TRACK_AND_BORDER_COLOR),
                    uncheckedBorderColor = Color(UNCHECKED_TRACK_AND_BORDER_COLOR),
                )
            )
        }
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
fun HeaderPreview() {
    DevSettingsHeader("Site Experience")
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
fun MenuItemPreview() {
    DevSettingsMenuItemBuilder(DevSettingsMenuItem(title = "Title", position = MenuItemPosition.SOLO) {})
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
fun ButtonPreview() {
    DevSettingsButtonItemBuilder(DevSettingButtonItem(title = "Title", label = "Button Label") {

    })
}

/**
 * Same layout and corner rules as the switch row, but the whole row is clickable and calls
 * item.uiEvent, and a dropdown arrow replaces the switch.
 */
@Composable
fun DevSettingsMenuItemBuilder(item: DevSettingsMenuItem) {
    val topItemPadding = when {
        item.position == MenuItemPosition.TOP -> sizing_dimen_12
        item.position == MenuItemPosition.SOLO -> sizing_dimen_12
        else -> spacingDimensions.none
    }
    val bottomItemPadding = when {
        item.position == MenuItemPosition.BOTTOM -> sizing_dimen_12
        item.position == MenuItemPosition.SOLO -> sizing_dimen_12
        else -> spacingDimensions.none
    }
    // clickable comes after padding in the modifier chain, so the click area is the row inside the
    // sizing_dimen_16 horizontal inset.
    Row(
        modifier = Modifier
            .height(sizing_dimen_48)
            .fillMaxWidth()
            // Only the outer edges of a group of items get rounded corners
            .background(
                dkColors.objects.background2,
                RoundedCornerShape(topItemPadding, topItemPadding, bottomItemPadding, bottomItemPadding),
            )
            .padding(horizontal = sizing_dimen_16, vertical = spacingDimensions.none)
            .clickable(enabled = true, onClick = item.uiEvent),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val applyPadding = remember {
            mutableStateOf(true)
        }

        Row(
            modifier = Modifier
                .weight(1f, false)
                .fillMaxWidth()
                .padding(end = sizing_dimen_12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f, false),
            ) {
                Text(
                    item.title.replaceFirstChar { it.titlecaseChar() },
                    color = dkColors.text.activeDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = regularTypography.header3,
                    onTextLayout = { applyPadding.value = !(it.hasVisualOverflow) },
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(spacingDimensions.x_small, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow is only a visual cue; the click is handled by the row, and "right icon" is
            // the content description read by accessibility services.
            Icon(Icons.Filled.ArrowDropDown, "right icon")
        }
    }
}

@Composable
fun DevSettingsButtonItemBuilder(item: DevSettingButtonItem) {
    // The title is shown as a header above the button, with the header's small spacers above and
    // below it.
    DevSettingsHeader(item.title)
    // item.modifier is forwarded so the caller controls the button's size and placement; the click
    // goes straight to item.onClick.
    DkButton(
        title = item.label,
        clickAction = item.onClick,
        modifier = item.modifier,
        false,
        state = item.buttonState,
    )
    // A trailing spacer separates the button from whatever the parent places next.
    Spacer(modifier = Modifier.height(spacingDimensions.small))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevSettingsDropDownItemBuilder(item: DevSettingDropDownItem) {
    // The header sits above the dropdown box, outside the box's own layout.
    DevSettingsHeader(item.title)

    // Expansion state is the item's mutable state. Each tap on the anchor flips it, so a second
    // tap closes a menu that is open.
    ExposedDropdownMenuBox(
        expanded = item.isDropdownExpand.value,
        onExpandedChange = {
            item.isDropdownExpand.value = !item.isDropdownExpand.value
        },
        modifier = item.modifier
    ) {
        // The field is read-only with a no-op onValueChange, so it only shows item.value.
        // menuAnchor ties the menu's position to this field. A null label or helperText becomes an
        // empty string, so both slots are always composed.
        TextField(
            value = item.value,
            onValueChange = {},
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                focusedLabelColor = dkColors.text.label,
                focusedTextColor = dkColors.text.display,
                unfocusedTextColor = dkColors.text.display,
            ),
            modifier = Modifier.menuAnchor().fillMaxWidth(),
            readOnly = true,
            label = {
                Text(item.label ?: "")
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = item.isDropdownExpand.value,
                )
            },
            supportingText = {
                Text(
                    item.helperText ?: "",
                    color = dkColors.text.score,
                    fontSize = text_size_12,
                    style = regularTypography.smallOverline,
                )
            },
        )

        // onDismissRequest sets the state to false, so a tap outside closes the menu.
        // exposedDropdownSize(true) makes the menu match the anchor's width.
        DropdownMenu(
            expanded = item.isDropdownExpand.value,
            onDismissRequest = {
                item.isDropdownExpand.value = false
            },
            modifier = Modifier
                .exposedDropdownSize(true)
                .background(dkColors.objects.cardBackground)
        ) {
            // The entries, and any change to item.value or to the expansion state after a choice,
            // come from this composable lambda supplied by the item.
            item.dropDownMenuItem()
        }
    }
}

/**
 * Shows a title between two small spacers; header3 is the default style unless the caller passes
 * one.
 */
@Composable
fun DevSettingsHeader(value: String, style: TextStyle = regularTypography.header3) {
    Spacer(modifier = Modifier.height(spacingDimensions.small))
    Text(
        text = value,
        color = dkColors.text.display,
        style = style
    )
    Spacer(modifier = Modifier.height(spacingDimensions.small))
}
