package com.jalvolia.accountplatform.accountpage.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Model to encapsulate the menu item represented on the account page.
 *
 * @param leadingIcon drawable resource for icon being displayed on the leading position
 * @param textContentId string res for displaying the string content on the menu item
 * @param textContent string content displayed on the menu item
 * @param selectedTextContent optional text shown as the selected value of the menu item
 * @param trailingIcon drawable resource for denoting the trailing icon for the menu item
 * @param route denotes the deeplink on menu item click
 * @param isSwitchEnabled if the menu option shows a switch
 *  denoting the selected state if enabled
 * @param onClickListener optional click callback
 */
data class MenuItemModel(
    @DrawableRes val leadingIcon: Int? = null,
    @StringRes val textContentId: Int? = null,
    val textContent: String? = null,
    @DrawableRes val trailingIcon: Int,
    val route: String = "",
    val selectedTextContent: String? = null,
    val isSwitchEnabled: Boolean = false,
    val onClickListener: ((String, String) -> Unit)? = null,
)
