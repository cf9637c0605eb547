package com.jalvolia.gaming.common.utils

import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import fe.a_2

/**
 * Initializes [PlayspanManager].
 */
internal class PlayspanManagerInitializer(
    private val playspanManagerProvider: a_2<PlayspanManager>
) : () -> PlayspanManager {

    /**
     * PlayspanManager is resolved lazily: get() runs on each invoke, never at construction.
     */
    override fun invoke(): PlayspanManager {
        return playspanManagerProvider.get()
    }
}
