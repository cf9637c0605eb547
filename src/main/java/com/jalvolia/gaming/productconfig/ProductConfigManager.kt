/*
 * Contract for a start/stop background daemon, with its interval settings and log tag.
 */
package com.jalvolia.gaming.productconfig

interface ProductConfigManager {

    fun startDaemon()

    fun stopDaemon()

    val tag: String

    val defaultDaemonInterval: Long

    val minimumDaemonInterval: Long

    companion object {
        const val TAG = "ProductConfigDaemon"
    }
}
