/*
 * Draws the localized "no thanks" string as the only child of a row, in white with header3
 * typography.
 */
package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.core.theme.regularTypography
import androidx.compose.ui.graphics.Color

/**
 * Row content for the decline choice, styled identically to CasinoSliderSheetPlayWithCashLabel's label.
 */
class CasinoSliderSheetNoThanksLabel
{
	// Declared as a RowScope extension, so it can only be invoked from inside a Row's content.
	@Composable
	operator fun RowScope.invoke()
	{
		Text(
			text = stringResource(
				id = R.string.no_thanks
			),
			color = Color.White,
			style = regularTypography.header3
		)
	}
}
