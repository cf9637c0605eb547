/*
 * Shows an image loaded through Coil's AsyncImage, with an optional variant that can pause and
 * resume an animated result. The first RemoteImage uses a flag to choose between the stoppable
 * composable and the plain overload. Both wrap a String model in an ImageRequest and pass a load
 * failure's message to the caller's callback. On success, the stoppable path stores an Animatable
 * drawable in state, and an effect starts or stops it whenever that drawable or stopAnimation
 * changes. defaultRemoteImageError builds a callback that logs such a failure.
 */
package com.jalvolia.xit.gaming.core.ui.common

import android.graphics.drawable.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.jalvolia.libraries.logging.DkLog

/**
 * stopAnimation only reaches the stoppable path, so it has no effect when isAnimationStoppable is
 * false.
 */
@Composable
fun RemoteImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    onError: ((String) -> Unit)? = null,
    error: Painter? = null,
    stopAnimation: Boolean = false,
    isAnimationStoppable: Boolean = false
) {
    if (isAnimationStoppable) {
        StoppableRemoteImage(
            model = model,
            modifier = modifier,
            contentScale = contentScale,
            contentDescription = contentDescription,
            placeholder = placeholder,
            onError = onError,
            error = error,
            stopAnimation = stopAnimation
        )
    } else {
        // This resolves to the seven-parameter overload below, because that candidate leaves no
        // defaulted parameters unspecified, so this call does not recurse.
        RemoteImage(
            model = model,
            modifier = modifier,
            contentScale = contentScale,
            contentDescription = contentDescription,
            placeholder = placeholder,
            onError = onError,
            error = error
        )
    }
}

@Composable
fun StoppableRemoteImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    onError: ((String) -> Unit)? = null,
    error: Painter? = null,
    stopAnimation: Boolean = false,
) {
    val context = LocalContext.current

    // Keyed on model and context, so a new request is built only when one of them changes; any
    // non-String model is passed through unchanged.
    val imageModel = remember(model, context) {
        if (model is String) {
            ImageRequest.Builder(context)
                .data(model)
                .build()
        } else model
    }

    val animatableState = remember { mutableStateOf<Animatable?>(null) }
    // Reading the value here recomposes this function once a drawable is captured, which re-keys
    // the effect below with the new animatable.
    val animatable = animatableState.value

    // Stops the loaded animated drawable when requested, otherwise keeps it running
    LaunchedEffect(animatable, stopAnimation) {
        // The check against isRunning avoids calling stop on an already stopped drawable or start
        // on a running one.
        animatableState.value?.let { anim ->
            if (anim.isRunning && stopAnimation) {
                anim.stop()
            } else if (!anim.isRunning && !stopAnimation) {
                anim.start()
            }
        }
    }

    AsyncImage(
        model = imageModel,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onSuccess = { state: AsyncImagePainter.State.Success ->
            val drawable = state.result.drawable
            if (drawable is Animatable) {
                // Only Animatable results are stored; for a static image the state stays null and
                // the effect does nothing.
                animatableState.value = drawable
            }
        },
        onError = { state: AsyncImagePainter.State.Error ->
            val message = state.result.throwable.message ?: ""
            onError?.invoke(message)
        },
        contentScale = contentScale
    )
}

/**
 * For domain "Profile" and image "avatar", this logs under tag "Profile" the text "Profile failed
 * to load avatar image due to: " followed by the message.
 */
fun defaultRemoteImageError(domain: String, image: String): (String) -> Unit = { error: String ->
    DkLog.e(
        domain, "$domain failed to load $image image due to: $error"
    )
}

@Composable
fun RemoteImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    onError: ((String) -> Unit)? = null,
    error: Painter? = null,
) {
    val context = LocalContext.current

    val imageModel = remember(model, context) {
        if (model is String) {
            ImageRequest.Builder(context)
                .data(model)
                .build()
        } else model
    }

    // Remembered per onError, so AsyncImage receives the same lambda across recompositions; a
    // throwable without a message is reported as an empty string.
    val onErrorState: (AsyncImagePainter.State.Error) -> Unit = remember(onError) {
        { state: AsyncImagePainter.State.Error ->
            val message = state.result.throwable.message ?: ""
            onError?.invoke(message)
        }
    }

    AsyncImage(
        model = imageModel,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onError = onErrorState,
        contentScale = contentScale
    )
}
