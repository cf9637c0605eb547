/*
 * No-op lambda that takes no arguments and returns Unit, usable as a placeholder callback.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal val JackpotSectionViewPreviewableAction = {}
