/*
 * Makes an instance callable as a composable that emits DragHandle().
 */
package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.runtime.Composable

class CasinoSliderSheetDragHandle
{
	@Composable
	operator fun invoke()
	{
		DragHandle()
	}
}
