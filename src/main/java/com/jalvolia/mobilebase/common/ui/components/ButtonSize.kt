/*
 * Lists the four size steps for buttons, smallest to largest.
 */
package com.jalvolia.mobilebase.common.ui.components

public enum class ButtonSize {
    Small, Medium, Large, XLarge,
}
