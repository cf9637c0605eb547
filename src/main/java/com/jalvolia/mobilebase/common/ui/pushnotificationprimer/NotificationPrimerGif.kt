package com.jalvolia.mobilebase.common.ui.pushnotificationprimer

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import com.jalvolia.app.theme.black
import com.jalvolia.app.theme.sizing_dimen_650
import com.jalvolia.app.theme.transparent
import com.jalvolia.mobilebase.common.ui.screens.gifimage.GifImage

/**
 * A Composable function that displays a GIF image with a gradient overlay.
 *
 * This composable uses [GifImage] to render a GIF and applies a gradient
 * over the lower part of the GIF.  The gradient transitions from transparent to black.
 *
 * The GIF is aligned to the top center. Its size depends on the device's orientation.
 * In portrait mode, the GIF fills the maximum width and is cropped.
 * In landscape mode, the GIF has a fixed width and fills that width.
 *
 * @param model The data model for the GIF.
 * @param modifier The [Modifier] to be applied to the GIF in portrait mode.
 *
 * @see GifImage Handles the actual rendering of the GIF.
 * @see ImageRequest.Builder Used to configure the image loading request.
 * @see Brush.Companion.verticalGradient Defines the gradient to be applied.
 */
@Composable
fun NotificationPrimerGif(model: Any, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // In landscape the caller's modifier is dropped, so it only affects portrait.
    val contentModifier = if (isLandscape) {
        Modifier.width(sizing_dimen_650)
    } else {
        modifier.fillMaxWidth()
    }

    val contentScale = if (isLandscape) {
        ContentScale.FillWidth
    } else {
        ContentScale.Crop
    }

    // A repeat count of 0 plays the GIF only once
    val request = ImageRequest.Builder(context)
        .data(model)
        .setParameter("coil#repeat_count", 0)
        .build()

    GifImage(
        model = request,
        modifier = contentModifier
            .drawWithCache {
                // The cache block reruns only when the size changes, so the gradient is not
                // rebuilt every frame. For a height of 300, the fade runs from 200 to 300, which
                // is the bottom third.
                val gradient =
                    Brush.verticalGradient(
                        colors = listOf(transparent, black),
                        startY = size.height / 1.5f,
                        endY = size.height,
                    )
                // The GIF is drawn first and the rectangle second, so the gradient sits on top of
                // the frame instead of under it.
                onDrawWithContent {
                    drawContent()
                    // With Multiply, the transparent end leaves the pixels unchanged and the black
                    // end turns them black, so the GIF fades to black at the bottom.
                    drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                }
            },
        contentDescription = null,
        contentScale = contentScale,
        alignment = Alignment.TopCenter,
    )
}
