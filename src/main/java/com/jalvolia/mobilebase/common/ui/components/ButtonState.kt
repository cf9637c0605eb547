/*
 * Lists whether a button is usable, busy loading, or disabled.
 */
package com.jalvolia.mobilebase.common.ui.components

public enum class ButtonState {
    Active, Loading, Disabled,
}
