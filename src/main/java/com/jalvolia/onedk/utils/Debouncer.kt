package com.jalvolia.onedk.utils

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Wraps [onClick] so that it only runs when more than [debounceTime] milliseconds
 * have passed since the previous invocation attempt.
 */
@Composable
fun debounced(onClick: () -> Unit, debounceTime: Long = 1_000L): () -> Unit {
    var lastTimeClicked by remember { mutableStateOf(0L) }

    return {
        val now = SystemClock.uptimeMillis()
        // A retry exactly debounceTime ms later still counts as too soon.
        if (now - lastTimeClicked > debounceTime) {
            onClick()
        }
        // Updated even when the click is dropped, so tapping every 600 ms with the 1000 ms default
        // never fires again.
        lastTimeClicked = now
    }
}

/**
 * A modifier that debounces the click event to prevent rapid successive clicks.
 * @param onClick The click event to be debounced.
 * @param debounceTime The time in milliseconds to debounce the click event.
 */
fun Modifier.debouncedClickable(
    debounceTime: Long = 1_000L,
    onClick: () -> Unit
): Modifier = composed {
    // composed is required because debounced calls remember, which needs a composition.
    val debounced = debounced(onClick = onClick, debounceTime = debounceTime)
    this.clickable(
        onClick =  debounced,
    )
}
