/*
 * Shows a promo image from a URL with Coil's AsyncImage, filling its parent and cropping to cover
 * it, with no content description. Callers can watch load states through onState and can supply
 * their own ImageLoader.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

@Composable
fun PromoCardImage(
    url: String?,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    imageLoader: ImageLoader? = null,
) {
    // Use the given loader if any, otherwise fall back to the singleton loader
    imageLoader?.let {
        // The let block yields Unit, not null, so the elvis branch runs only when imageLoader is
        // null.
        AsyncImage(
            model = url,
            contentDescription = null,
            imageLoader = it,
            modifier = Modifier.fillMaxSize(),
            onState = onState,
            contentScale = ContentScale.Crop,
        )
    } ?: AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        onState = onState,
        contentScale = ContentScale.Crop,
    )
}

@Preview
@Composable
private fun PromoCardImage_Preview() {
    // The preview uses a null URL, so it shows the component with no image data to load.
    PromoCardImage(url = null)
}
