/*
 * Plain data for one dev settings button: its texts, a modifier, a state that defaults to Active,
 * and its click handler.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

import androidx.compose.ui.Modifier
import com.jalvolia.mobilebase.common.ui.components.ButtonState

data class DevSettingButtonItem(
    val title: String,
    val label: String,
    val modifier: Modifier = Modifier,
    val buttonState: ButtonState = ButtonState.Active,
    val onClick: () -> Unit
)
