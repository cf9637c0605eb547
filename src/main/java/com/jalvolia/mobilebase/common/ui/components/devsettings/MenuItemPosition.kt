/*
 * Tells where a settings row sits within a grouped list of rows.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

enum class MenuItemPosition {
    TOP,
    MIDDLE,
    BOTTOM,
    SOLO
}
