package com.jalvolia.tracking.manager.omnom

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Collects the values of [upstream] and hands them on in chunks: every [delayInMs] the values
 * gathered since the last chunk are emitted, as long as [delayPredicate] allows it (it is false
 * while the app is in the background, so the chunk keeps growing then). When [isBackgroundedFlow]
 * turns true the pending values are emitted at once, before the app may be stopped. Empty chunks
 * are not emitted. When [upstream] completes, the rest is emitted and [resultFlow] completes.
 */
@OptIn(ObsoleteCoroutinesApi::class)
class TimedChunkFlow<T>(
    private val upstream: Flow<T>,
    private val isBackgroundedFlow: Flow<Boolean>,
    private val delayInMs: Long,
    private val delayPredicate: () -> Boolean,
) {
    val resultFlow: Flow<List<T>> = channelFlow {
        val lock = Mutex()
        val pending = ArrayList<T>()

        suspend fun flush() {
            val chunk = lock.withLock {
                if (pending.isEmpty()) null else ArrayList(pending).also { pending.clear() }
            }
            if (chunk != null) send(chunk)
        }

        val ticks = ticker(delayMillis = delayInMs, initialDelayMillis = delayInMs)
        val timer = launch {
            for (tick in ticks) {
                if (delayPredicate()) flush()
            }
        }
        val backgroundWatcher = launch {
            isBackgroundedFlow.distinctUntilChanged().collect { isBackgrounded ->
                if (isBackgrounded) flush()
            }
        }

        try {
            upstream.collect { value -> lock.withLock { pending.add(value) } }
        } finally {
            ticks.cancel()
        }
        timer.cancel()
        backgroundWatcher.cancel()
        flush()
    }
}
