/*
 * A generic, read-only picker that shows the caller's current label in an outlined text field and
 * lets the user choose one of the given items from a menu that drops down below it. Whether the
 * menu is open is kept in local state, seeded once from `open`. The field records its laid-out
 * size, and the menu uses that width. Choosing an item passes it to `onClick` and closes the menu.
 * The caller decides whether `value` changes.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.toSize
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.text_size_16
import com.jalvolia.accountplatform.ui.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> AccountPageDropdownMenu(
    value: String,
    onClick: (T) -> Unit,
    items: List<T>,
    open: Boolean = false
) {
    // `remember` has no key, so `open` is read only on first composition. If a parent later passes
    // a different `open`, the menu does not change. For example, the opened preview starts
    // expanded and can then be closed normally.
    var expanded by remember { mutableStateOf(open) }
    // This starts at `Size.Zero` and is updated after the field is laid out. The change recomposes
    // the menu so its width matches the field.
    var textFieldSize by remember { mutableStateOf(Size.Zero)}
    val icon = if (expanded)
        Icons.Filled.KeyboardArrowUp
    else
        Icons.Filled.KeyboardArrowDown

    // The box's callback ignores the requested value and simply flips `expanded`, the same toggle
    // the trailing icon performs.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        }
    ) {
        // `readOnly` together with an empty `onValueChange` means the text can only change when
        // the caller passes a new `value`.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    // Remember the field's size so the menu can match its width
                    textFieldSize = coordinates.size.toSize()
                },
            readOnly = true,
            trailingIcon = {
                Icon(
                    icon,
                    contentDescription = stringResource(R.string.select_arrow),
                    modifier = Modifier.clickable { expanded = !expanded }
                )
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = dkColors.text.default,
                unfocusedTextColor = dkColors.text.default,
                focusedContainerColor = dkColors.objects.apBackground,
                unfocusedContainerColor = dkColors.objects.apBackground,
                )
        )
        // The stored width is in pixels and is converted with the current density. For example,
        // 720 px at density 2.0 becomes 360 dp.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            Modifier
                .background(dkColors.objects.apBackground, shape = RectangleShape)
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
        ) {
            // Each row's label comes from `toString()`, so `T` needs a readable string form. An
            // empty list gives an empty menu, and duplicate items each get their own row. The item
            // is reported before the menu is closed.
            items.forEach { selectionOption ->
                DropdownMenuItem(
                    text = { Text(
                        text = selectionOption.toString(),
                        color = dkColors.text.default,
                        style =  TextStyle(
                            fontSize = text_size_16,
                        )
                    ) },
                    onClick = {
                        onClick(selectionOption)
                        expanded = false
                    },
                    modifier = Modifier
                        .background(dkColors.objects.apBackground, shape = RectangleShape)
                )
            }
        }
    }
}

/**
 * Shows the menu initially expanded because `open` is true.
 */
@Preview
@Composable
private fun AccountPageDropdownMenuOpened_Preview() {
    AccountPageTheme {
        AccountPageDropdownMenu(
            value = "TEST OPTION 1",
            items = listOf(
                "TEST OPTION 1",
                "TEST OPTION 2",
                "TEST OPTION 3",
                "TEST OPTION 4",
                "TEST OPTION 5",
            ),
            open = true,
            onClick = {},
        )
    }
}

/**
 * Shows the collapsed state with the same five items.
 */
@Preview
@Composable
private fun AccountPageDropdownMenu_Preview() {
    AccountPageTheme {
        AccountPageDropdownMenu(
            value = "TEST OPTION 1",
            items = listOf(
                "TEST OPTION 1",
                "TEST OPTION 2",
                "TEST OPTION 3",
                "TEST OPTION 4",
                "TEST OPTION 5",
            ),
            open = false,
            onClick = {},
        )
    }
}
