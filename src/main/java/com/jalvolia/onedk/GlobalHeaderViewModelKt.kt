/*
 * Declares a log tag, a config key name and three shared flows at file level, one each for web app
 * ready, drawer open state and picture-in-picture messages.
 */
package com.jalvolia.onedk

import kotlinx.coroutines.flow.MutableSharedFlow

const val TAG = "OneDK"
const val ONE_DK_CHANNEL_CHANGER_ENABLED = "AndroidOneDkChannelChangerEnabled"
private const val STOP_TIMEOUT_SECONDS = 5_000L

/**
 * With replay set to 1, each new collector first receives the most recent message.
 */
internal val sharedWebAppReadyBroadcastFlow = MutableSharedFlow<GlobalHeaderBroadcastMessage>(
    replay = 1,
    extraBufferCapacity = 0,
)

internal val sharedDrawerOpenStateBroadcastFlow = MutableSharedFlow<GlobalHeaderBroadcastMessage>(
    replay = 1,
    extraBufferCapacity = 0,
)

internal val sharedPipBroadcastFlow = MutableSharedFlow<GlobalHeaderBroadcastMessage>(
    replay = 1,
    extraBufferCapacity = 0,
)
