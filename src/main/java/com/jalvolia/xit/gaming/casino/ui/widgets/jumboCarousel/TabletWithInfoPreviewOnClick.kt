/*
 * Click callback that takes a game GUID and filter position and ignores both.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

private val TabletWithInfoPreviewOnClick: (gameGuid: String, filterPosition: Int) -> Unit = { _, _ -> }
