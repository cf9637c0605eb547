package com.jalvolia.financialplatformsdk.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs [handler] for each enqueued item, one at a time and in enqueue order, in [scope]. An item
 * enqueued while another is being handled waits until that one has finished.
 */
internal class CoroutineBlockingQueue<T>(
    private val handler: suspend (T) -> Unit,
    scope: CoroutineScope,
) {
    private val channel = Channel<T>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (item in channel) {
                // A failing item must not stop the items after it.
                runCatching { handler(item) }
            }
        }
    }

    fun enqueue(item: T) {
        channel.trySend(item)
    }
}
