/*
 * Callback taking two Double values that ignores both and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal val JackpotSectionViewPreviewableSize = { _: Double, _: Double -> }
