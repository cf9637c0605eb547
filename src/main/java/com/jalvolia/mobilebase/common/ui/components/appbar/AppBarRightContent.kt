/*
 * A flag and a composable slot for optional right-side app bar content.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.runtime.Composable

data class AppBarRightContent(
    var showRightContent: Boolean = false,
    var appendContent: @Composable () -> Unit = {}
)
