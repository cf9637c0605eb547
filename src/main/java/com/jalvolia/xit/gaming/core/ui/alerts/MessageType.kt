/*
 * Lists the four message kinds; DialogState defaults to DEFAULT.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

enum class MessageType {
    DEFAULT,
    CONFIRMATION,
    WARNING,
    ERROR,
}
