/*
 * The two kinds of announcement toast that AnnouncementToastView can be asked to show.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

enum class ToastType {
    LARGE_PRIZE_AMOUNT_ANNOUNCEMENT,
    OTHER_PLAYER_WON_ANNOUNCEMENT,
}
