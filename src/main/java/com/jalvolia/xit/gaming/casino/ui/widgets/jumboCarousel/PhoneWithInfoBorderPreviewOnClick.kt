/*
 * Click handler for a game guid and an index that does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

private val PhoneWithInfoBorderPreviewOnClick = { _: String, _: Int ->  }
