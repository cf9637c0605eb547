/*
 * Info-button callback that discards its game GUID and filter position and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

private val PhoneWithInfoPreviewOnClickInfo: (gameGuid: String, filterPosition: Int) -> Unit = { _, _ -> }
