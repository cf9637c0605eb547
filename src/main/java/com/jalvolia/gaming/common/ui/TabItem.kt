/*
 * Describes one tab: its title, its optional route, image and tag, its callbacks, and optional
 * composable content, which receives the item itself.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.Composable

data class TabItem(
    val id: String? = null,
    val title: String,
    val navRoute: String? = null,
    val imageUrl: String? = null,
    val tag: String? = null,
    val onClick: () -> Unit = {},
    val onInit: () -> Unit = {},
    val contentArgs: Any? = null,
    val content: (@Composable (TabItem) -> Unit)? = null
)
