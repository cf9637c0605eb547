/*
 * Draws a list of menu rows inside one container with rounded corners and a border, with a thin
 * divider between neighbouring rows. Each row gets a fresh MenuItemModel built from the input,
 * whose click listener sends the route and item name on to the caller's single onNavAction, so all
 * navigation goes through one callback. Two previews show the list with sample data from
 * menuItem() and menuItemWithoutLeadingIcon(); these sample builders are internal, so other code
 * in the module can use them too.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemSwitchOptions
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1
import com.jalvolia.accountplatform.ui.R

@Composable
public fun MenuListComponent(
    menuItems: List<MenuItemModel>,
    onNavAction: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip and the border use the same 16-corner shape, so the border follows the clipped
    // outline. Clipping first keeps row content inside the rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(corner_shape_dimen_16))
            .border(
                width = sizing_dimen_1,
                color = dkColors.objects.apMenuItemBorderContrast,
                shape = RoundedCornerShape(corner_shape_dimen_16),
            ),
    ) {
        // A divider is drawn only before rows with index above zero, so n items give n−1 dividers.
        // For example, three items give rows 0, 1 and 2 with dividers before 1 and 2. An empty
        // list draws only the empty bordered column.
        menuItems.forEachIndexed { index, menuItemModel ->
            if (index > 0) {
                // Thickness and colour match the outer border, so the lines between rows look like
                // the frame.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    thickness = sizing_dimen_1,
                    color = dkColors.objects.apMenuItemBorderContrast,
                )
            }

            // The model is rebuilt instead of passed as is, so that onClickListener can be swapped
            // for one that forwards (navRoute, menuItemName) to onNavAction. Any click listener
            // already set on the input model is therefore not used here. displaySwitch is read
            // from isSwitchEnabled on each item.
            MenuItemComponent(
                menuItemOption = MenuItemModel(
                    leadingIcon = menuItemModel.leadingIcon,
                    textContentId = menuItemModel.textContentId,
                    textContent = menuItemModel.textContent,
                    trailingIcon = menuItemModel.trailingIcon,
                    route = menuItemModel.route,
                    selectedTextContent = menuItemModel.selectedTextContent,
                    onClickListener = { navRoute, menuItemName -> onNavAction(navRoute, menuItemName) },
                ),
                menuItemSwitchOptions = MenuItemSwitchOptions(
                    displaySwitch = menuItemModel.isSwitchEnabled,
                    onSwitchToggled = { },
                    switchStatus = true,
                ),
            )
        }
    }
}

/**
 * Preview with leading icons, using the three-item sample list and a navigation callback that does
 * nothing.
 */
@Preview
@Composable
private fun MenuListComponentPreview() {
    AccountPageTheme {
        MenuListComponent(
            menuItems = menuItem(),
            onNavAction = { _, _ -> },
        )
    }
}

/**
 * Preview of the same rows without leading icons, to check layout when that slot is empty.
 */
@Preview
@Composable
private fun MenuListComponentWithoutLeadingIconPreview() {
    AccountPageTheme {
        MenuListComponent(
            menuItems = menuItemWithoutLeadingIcon(),
            onNavAction = { _, _ -> },
        )
    }
}

/**
 * Sample rows with leading icon, text resource, trailing caret and route. Two routes come from
 * AccountPageWebViewRoute.
 */
internal fun menuItem() = listOf<MenuItemModel>(
    MenuItemModel(
        leadingIcon = R.drawable.filetext,
        textContentId = R.string.download_tax_documents,
        trailingIcon = R.drawable.caretright,
        route = AccountPageWebViewRoute.DownloadTaxDocumentsRoute.route,
    ),
    MenuItemModel(
        leadingIcon = R.drawable.userfocus,
        textContentId = R.string.verify_government_id,
        trailingIcon = R.drawable.caretright,
        route = "",
    ),
    MenuItemModel(
        leadingIcon = R.drawable.pencilsimpleline,
        textContentId = R.string.fill_out_w9,
        trailingIcon = R.drawable.caretright,
        route = AccountPageWebViewRoute.FillOutW9Route.route,
    ),
)

/**
 * These models leave out leadingIcon and rely on the constructor's default for it; every route is
 * an empty string.
 */
internal fun menuItemWithoutLeadingIcon() = listOf<MenuItemModel>(
    MenuItemModel(
        textContentId = R.string.download_tax_documents,
        trailingIcon = R.drawable.caretright,
        route = "",
    ),
    MenuItemModel(
        textContentId = R.string.verify_government_id,
        trailingIcon = R.drawable.caretright,
        route = "",
    ),
    MenuItemModel(
        textContentId = R.string.fill_out_w9,
        trailingIcon = R.drawable.caretright,
        route = "",
    ),
)
