package com.jalvolia.mobilebase.common.ui.alerts

//to change the icon per dialog example below alerts context (error icon, warning icon etc)
enum class MessageType {
    /**
     * DEFAULT draws no icon; every other entry picks an icon and tint.
     */
    DEFAULT,
    CONFIRMATION,
    WARNING,
    ERROR,
}
