/*
 * Makes an instance callable as a composable that draws the default Material 3 bottom sheet drag
 * handle, through an experimental-API opt-in.
 */
package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

class SliderBottomSheetDefaultDragHandle
{
	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	operator fun invoke()
	{
		BottomSheetDefaults.DragHandle()
	}
}
