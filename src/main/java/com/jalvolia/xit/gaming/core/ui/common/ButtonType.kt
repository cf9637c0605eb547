/*
 * Lists the visual variants a button can take, from Primary through Custom.
 */
package com.jalvolia.xit.gaming.core.ui.common

/**
 * Button type options
 */
enum class ButtonType {
    Primary,
    Secondary,
    Link,
    Ghost,
    Pill,
    Custom
}
