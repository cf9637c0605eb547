/*
 * Holds optional Compose image tint and text colors for a bottom nav item; both default to null.
 */
package com.jalvolia.gaming.common.model

import androidx.compose.ui.graphics.Color

class BottomNavItemMods(val imageTint: Color? = null, val textColor: Color? = null)
