/*
 * Describes one bottom navigation tab: its route, label, icon, new-item and update-count badges,
 * top app bar title, and a mutable selected flag. Only navRoute has no default.
 */
package com.jalvolia.mobilebase.common.ui.navigation.bottom

import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.navigation.utils.UiText

open class BottomNavigationItem(
    val id: String? = null,
    val labelId: UiText = UiText.DynamicString(""),
    val iconId: Int = R.drawable.default_tab_icon,
    val navRoute: String,
    val hasNew: Boolean = false,
    val updateCount: Int? = null,
    val topAppBarTitle: UiText = UiText.DynamicString(""),
    var selected: Boolean = false
)
