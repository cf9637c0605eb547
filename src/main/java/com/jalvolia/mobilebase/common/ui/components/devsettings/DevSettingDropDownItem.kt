/*
 * Data for one dev settings dropdown, with optional helper text and label and composable menu
 * content.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

data class DevSettingDropDownItem(
    val title: String,
    val value: String,
    var isDropdownExpand: MutableState<Boolean>,
    val helperText: String?,
    val label: String?,
    val modifier: Modifier = Modifier,
    val dropDownMenuItem: @Composable () -> Unit
)
