/*
 * Shows an image from whatever model Coil's painter accepts, using a loader that has a GIF decoder
 * added. The other parameters pass unchanged to Image.
 */
package com.jalvolia.mobilebase.common.ui.screens.gifimage

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder

@Composable
fun GifImage(
    model: Any,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
) {
    // The painter loads asynchronously, so Image shows the content once loading completes, not on
    // the first frame.
    Image(
        painter = rememberAsyncImagePainter(
            model = model,
            // Image loader able to decode animated GIFs
            imageLoader = ImageLoader.Builder(LocalContext.current)
                .components {
                    add(GifDecoder.Factory())
                }
                .build(),
        ),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}
