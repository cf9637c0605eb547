/*
 * Opens pages in the casino web-view modal by packing the full URL into one route segment, with an
 * optional title query parameter.
 */
package com.jalvolia.casino.di.providers

import android.net.Uri
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class WebViewLauncherImpl(
    private val casinoDomainProvider: CasinoDomainProvider,
    private val navigationManager: NavigationManager
) : WebViewLauncher {

    override fun openUrlWebViewPopup(url: String, title: String?) {
        val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
        var route = "casino_web_view_modal/$encodedUrl"
        if (title != null) route += "?title=${Uri.encode(title)}"
        navigationManager.navigate(route)
    }

    override fun openWebViewPopup(pageTitle: String, path: String) {
        // The relative path is joined to the casino base URL before encoding; here the title
        // parameter is always added.
        val encodedPath = URLEncoder.encode(casinoDomainProvider.baseUrl.plus(path), StandardCharsets.UTF_8.toString())
        navigationManager.navigate("casino_web_view_modal/${encodedPath}?title=${Uri.encode(pageTitle)}")
    }
}
