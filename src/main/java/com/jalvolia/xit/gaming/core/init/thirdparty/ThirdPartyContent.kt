/*
 * Bundles three third-party flags, false by default, with live visualization and streaming
 * settings whose lists start empty.
 */
package com.jalvolia.xit.gaming.core.init.thirdparty

data class ThirdPartyContent(
    val isISportGeniusEnabled: Boolean = false,
    val isISportRadarEnabled: Boolean = false,
    val isIBetGeniusEnabled: Boolean = false,
    val liveVisualization: LiveVisualization = LiveVisualization(),
    val liveStreaming: LiveStreaming = LiveStreaming(),
)
