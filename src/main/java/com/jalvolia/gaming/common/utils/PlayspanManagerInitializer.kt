/*
 * Adapts a Provider of PlayspanManager into a no-argument function, so each invocation obtains the
 * manager from the provider.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import javax.inject.Provider

/**
 * Initializes [PlayspanManager].
 */
internal class PlayspanManagerInitializer(
    private val playspanManagerProvider: Provider<PlayspanManager>
) : () -> PlayspanManager {

    override fun invoke(): PlayspanManager {
        return playspanManagerProvider.get()
    }
}
