package com.jalvolia.accountplatform.accountpage.domain.model

import android.net.Uri

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

data class AccountPageDeeplink(
    val scheme: String,
    val hosts: List<String>,
) {

    /**
     * Yields one link per host for each path, grouped by path in input order. Empty paths or hosts
     * give an empty list.
     */
    fun fromPaths(paths: List<String>): List<NavDeepLink> = buildList {
        paths.forEach { trimmedPath -> addAll(trimmedPath.fromPath()) }
    }

    // One deep link per host, each built from the scheme, the host and the path without leading slashes.
    private fun String.fromPath(): List<NavDeepLink> = hosts.mapTo(ArrayList(hosts.size)) { host ->
        val processedUri = Uri.Builder()
            .run {
                scheme(scheme)
                authority(host)
                appendEncodedPath(trimStart('/'))
            }.build().toString()

        navDeepLink {
            uriPattern = processedUri
        }
    }

}
