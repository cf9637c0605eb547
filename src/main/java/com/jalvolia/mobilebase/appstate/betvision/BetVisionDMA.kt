/*
 * Holds the region, dma and device strings that getBetVisionDMA decodes from its response.
 */
package com.jalvolia.mobilebase.appstate.betvision

data class BetVisionDMA(val region: String = "", val dma: String = "", val device: String = "")
