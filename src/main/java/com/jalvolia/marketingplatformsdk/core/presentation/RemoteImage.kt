/*
 * Shows a remote image in Compose through Coil's AsyncImage, building a cached, crossfading
 * request for string models and forwarding other models unchanged. Load failures reach an optional
 * message callback, which defaultRemoteImageError can build to log them.
 */
package com.jalvolia.marketingplatformsdk.core.presentation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun RemoteImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    onError: ((String) -> Unit)? = null,
    error: Painter? = null
) {
    val context = LocalContext.current
    // String models are wrapped into an image request; anything else is passed through as is
    val request = remember(model, context) {
        if (model is String) {
            ImageRequest.Builder(context).data(model).apply {
                crossfade(true)
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
            }.build()
        } else {
            model
        }
    }

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        contentScale = contentScale,
        error = error,
        onError = { e -> onError?.invoke(e.result.throwable.message ?: "") }
    )
}

/**
 * The domain is both the log tag and the message prefix: ("Promo", "banner") logs "Promo failed to
 * load banner image due to: ...".
 */
fun defaultRemoteImageError(domain: String, image: String): (String) -> Unit {
    return { message ->
        Log.e(domain, "$domain failed to load $image image due to: $message")
    }
}
