/*
 * Describes one tab: its label, route and screen content.
 */
package com.jalvolia.gaming.common.screens

import androidx.compose.runtime.Composable

data class NetworkingBarTab(val title: String, val navRoute: String, val content: @Composable () -> Unit)
