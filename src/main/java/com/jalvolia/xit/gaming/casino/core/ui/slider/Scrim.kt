package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Draws a scrim whose alpha animates with [visible]; while visible, a tap on it calls [dismiss].
 */
@Composable
fun Scrim(
	color: Color,
	dismiss: () -> Unit,
	visible: Boolean
)
{
	// When color equals Color.Unspecified, nothing is drawn and no taps are caught.
	if (color != Color.Unspecified)
	{
		val alpha: Float by animateFloatAsState(
			targetValue = if (visible) {
				1.0f
			} else {
				0.0f
			},
			animationSpec = TweenSpec<Float>(),
			label = "ScrimFloatAnimation"
		)
		// Taps are intercepted only while visible, so a fading scrim lets touches through;
		// semantics are cleared.
		val pointerModifier: Modifier = if (visible)
		{
			Modifier
				.pointerInput(
					key1 = dismiss,
					block = {
						detectTapGestures(
							onTap = { dismiss() }
						)
					}
				)
				.clearAndSetSemantics {}
		} else {
			Modifier
		}
		Canvas(
			modifier = Modifier.fillMaxSize()
				.then(
					other = pointerModifier
				),
			onDraw = {
				drawRect(
					color = color,
					alpha = alpha
				)
			}
		)
	}
}
