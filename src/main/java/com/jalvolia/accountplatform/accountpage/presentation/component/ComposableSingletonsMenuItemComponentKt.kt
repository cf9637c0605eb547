/*
 * Holds two fixed composable lambdas, each drawing MenuItemComponent for the balance details
 * entry. Both hide the switch, leave it untoggled, pass an empty selectedTextContent and give an
 * onSwitchToggled callback that ignores its value. They differ only in the leading icon.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemSwitchOptions
import com.jalvolia.accountplatform.ui.R

@Suppress("ktlint")
internal object ComposableSingletonsMenuItemComponentKt {
    /**
     * Variant with the list icon leading and the caret trailing. Toggling the switch does nothing
     * here, since the callback body is empty.
     */
    internal val `lambda-1`: @Composable () -> Unit = { ->
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                leadingIcon = R.drawable.listdashes,
                textContentId = R.string.balance_details,
                trailingIcon = R.drawable.caretright,
                selectedTextContent = ""
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = false,
                onSwitchToggled = { it: Boolean ->

                },
                isSwitchInitiallyToggled = false
            )
        )
    }

    /**
     * Same entry with leadingIcon set to null. How a missing icon is laid out is left to
     * MenuItemComponent.
     */
    internal val `lambda-2`: @Composable () -> Unit = { ->
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                leadingIcon = null,
                textContentId = R.string.balance_details,
                trailingIcon = R.drawable.caretright,
                selectedTextContent = ""
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = false,
                onSwitchToggled = { it: Boolean ->

                },
                isSwitchInitiallyToggled = false
            )
        )
    }
}
