/*
 * Wraps a click handler so that a click runs it only when more than debounceTime milliseconds have
 * passed since the previous click, and offers the same behaviour as a clickable Modifier.
 */
package com.jalvolia.gaming.common.utils

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Ignores clicks that come within debounceTime of the previous click
@Composable
inline fun debounced(crossinline onClick: () -> Unit, debounceTime: Long = 1000L): () -> Unit {
    var lastTimeClicked by remember { mutableStateOf(0L) }

    return {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastTimeClicked > debounceTime) {
            onClick()
        }
        // This is updated on ignored clicks too, so with the 1000 ms default, clicks at 5000, 5600
        // and 6400 after a long pause run the handler only at 5000.
        lastTimeClicked = currentTime
    }
}

fun Modifier.debouncedClickable(
    debounceTime: Long = 1000L,
    onClick: () -> Unit
) = composed {
    val clickable = debounced(onClick, debounceTime)

    this.clickable(onClick = remember(clickable) { { clickable() } })
}
