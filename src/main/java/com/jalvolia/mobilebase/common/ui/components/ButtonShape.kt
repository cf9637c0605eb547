/*
 * Lists the two corner styles a button can be drawn with.
 */
package com.jalvolia.mobilebase.common.ui.components

public enum class ButtonShape {
    Rounded, Pill,
}
