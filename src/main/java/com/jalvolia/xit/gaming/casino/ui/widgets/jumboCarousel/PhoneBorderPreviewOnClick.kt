/*
 * Click handler that accepts a game guid and an index and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

private val PhoneBorderPreviewOnClick = { _: String, _: Int ->  }
