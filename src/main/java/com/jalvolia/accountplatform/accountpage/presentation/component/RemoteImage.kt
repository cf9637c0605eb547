/*
 * Shows an image through Coil's AsyncImage. A String model becomes a crossfading ImageRequest with
 * disk and memory caching. The request is remembered, keyed on model and context, so
 * recompositions with the same inputs reuse one request. A load failure is reduced to the
 * throwable's message, or an empty string if it has none, and passed to the optional onError.
 * defaultRemoteImageError builds such a callback that logs the failure.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.jalvolia.libraries.logging.DkLog

@Composable
public fun RemoteImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    onError: ((String) -> Unit)? = null,
    error: Painter? = null,
) {
    val context = LocalContext.current
    // String models are wrapped in a cached request; any other model is passed through as is
    val remoteImageModel = remember(model, context) {
        if (model is String) {
            ImageRequest.Builder(context)
                .data(model)
                .crossfade(true)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
        } else {
            model
        }
    }
    // onError is always given to AsyncImage, but the caller's callback runs only if it is
    // non-null.
    AsyncImage(
        model = remoteImageModel,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onError = { state ->
            onError?.invoke(state.result.throwable.message.orEmpty())
        },
        contentScale = contentScale,
    )
}

/**
 * The returned callback logs at error level with domain as the tag. For example, domain "Profile"
 * and image "avatar" with error "timeout" log "Profile failed to load avatar image due to:
 * timeout".
 */
public fun defaultRemoteImageError(domain: String, image: String): (String) -> Unit = { error ->
    DkLog.e(
        tag = domain,
        message = "$domain failed to load $image image due to: $error",
    )
}
