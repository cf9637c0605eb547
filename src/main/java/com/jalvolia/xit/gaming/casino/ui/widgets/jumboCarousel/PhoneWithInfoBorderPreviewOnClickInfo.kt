/*
 * Info click callback of type (String, Int) -> Unit whose body does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

private val PhoneWithInfoBorderPreviewOnClickInfo: (String, Int) -> Unit = { _, _ ->  }
