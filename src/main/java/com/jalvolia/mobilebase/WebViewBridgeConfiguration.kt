package com.jalvolia.mobilebase

import java.io.Serializable
import java.net.URL

data class WebViewBridgeConfiguration(
    val enabledHosts: List<String> = listOf(),
    val enabledDomains: List<String> = listOf(),
    val enabledURLPaths: List<String> = listOf()
): Serializable {
    companion object {
        const val serialVersionUID = 1L
    }

    /**
     * @param url The url to evaluate.
     * @return true if either the complete host, the domain of the host or the complete url matches the list of
     * enabled hosts, domains or complete urls.
     */
    fun shouldEnableBridge(url: URL): Boolean {
        val testDomain = if (url.host.indexOf('.') > -1) url.host.substring(url.host.indexOf('.')).lowercase() else url.host.lowercase()
        return enabledHosts.contains(url.host.lowercase())
                || enabledDomains.contains(testDomain)
                || enabledURLPaths.contains(url.toString().lowercase())
    }
}
