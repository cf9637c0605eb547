/*
 * Lists the six visual style variants a button may take.
 */
package com.jalvolia.mobilebase.common.ui.components

public enum class ButtonType {
    Primary, Secondary, Link, Ghost, Pill, Custom,
}
