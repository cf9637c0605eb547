/*
 * Info click handler that takes a string and an index and ignores both.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

private val PhoneBorderPreviewOnClickInfo: (String, Int) -> Unit = { _, _ ->  }
