/*
 * Shows the location-override admin page in a WebView and calls
 * GeoManagerViewModel.requestOverrideLocation when the page's override buttons are used. The page
 * URL and the bridge's enabled domain are both built from the environment parts of the geolocation
 * coordinator. The web view model gets a contract handler that forwards to the geo view model. The
 * marker cookies, the passed cookies and the button-hooking script are set up before the WebView
 * is first built and loads the URL. Cookies are flushed when the composable leaves composition.
 */
package com.jalvolia.mobilebase.geo.views

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentProvider
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKStandardWebViewViewModelFactory
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import okhttp3.Cookie

private const val SUB_DOMAIN = "myaccount"
private const val LOCATION_OVERRIDE_PATH = "locationadmin"
private const val SCHEME = "https"

@Composable
fun OverrideLocationWebView(
    appName: String,
    cookies: List<Cookie> = emptyList()
) {
    val context = LocalContext.current
    // Both view models use this one owner, so they share its scope. A missing owner throws
    // IllegalStateException.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val geoManagerViewModel: GeoManagerViewModel = hiltViewModel(viewModelStoreOwner)
    val environmentProvider = APGeolocationCoordinator.getInstance().environment
    val url = generateURL(environmentProvider)

    // The enabled domain leaves out the "myaccount" subdomain. For operator "op", environment "qa"
    // and tld "com" it is "opqa.com", while the page host is "myaccount.opqa.com".
    val subDomainMap = WebViewBridgeConfiguration(
        enabledDomains = listOf(environmentProvider.operator.operatorURLElement() +
                environmentProvider.environment.environmentURLElement() + "." +
                environmentProvider.topLevelDomain.tldURLElement())
    )

    val dkConfiguration = DKWebViewConfiguration(
        url = url,
        appHost = DKMobileBaseAppHost.preview(),
        webViewBridgeConfiguration = subDomainMap,
        javascriptBridgePolicy = Custom { true },
        cookieSyncBehavior = WebCookieManagerSync()
    )

    // The factory only runs when the owner has no such view model yet. Configurations built on
    // later recompositions are not used.
    val dkViewModel: DKStandardWebViewViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = DKStandardWebViewViewModelFactory(
            configuration = dkConfiguration,
            handler = ContractHandler {
                geoManagerViewModel.requestOverrideLocation(context)
            }
        )
    )
    dkViewModel.cookieManager = CookieManager.getInstance()
    // For appName "Foo" this sets "isNativeFoo=1" on the page URL.
    dkViewModel.cookieManager.setCookie(url, "isNative${appName}=1")
    dkViewModel.cookieManager.setCookie(url, "isNativeAndroid=1")

    // Each cookie is stored under its bare domain, not the page URL. OkHttp's toString gives the
    // Set-Cookie style text with its attributes.
    cookies.forEach {
        dkViewModel.cookieManager.setCookie(
            it.domain,
            it.toString()
        )
    }

    // The script hooks only buttons whose text is exactly "Set Override" or "Clear Override". A
    // click sends "GEOLOCATE_ON_APP" through dkJsBridge. Buttons rendered more than 2 seconds
    // after DOMContentLoaded are not hooked.
    dkViewModel.addUserScripts(
        listOf(
            InjectableScript("""
                function nAddCallbackToNodes() {
                    var nButtonNodes = document.getElementsByTagName("button");
                    for(var nIndex = 0; nIndex < nButtonNodes.length; nIndex++){
                        var nNodeText = nButtonNodes[nIndex].innerText;
                        if(nNodeText === "Set Override" || nNodeText === "Clear Override"){
                            nButtonNodes[nIndex].addEventListener("click", function() { dkJsBridge.dkCallApp("GEOLOCATE_ON_APP") });
                        }
                    }
                }
                // Wait until the DOM contents are loaded, and then wait an additional 2 seconds because the page lazily loads the override section.
                document.addEventListener("DOMContentLoaded", function() {
                    setTimeout(function(){
                        nAddCallbackToNodes()
                    }, 2000);
                });
            """.trimIndent())
        )
    )

    // The WebView is created, configured and pointed at the URL only on the first composition.
    // Later recompositions reuse it.
    val webView = remember {
        WebView(context).apply {
            val dkWebChromeClient = DKWebChromeClient.Builder.with(dkViewModel).build()
            configure(
                viewModel = dkViewModel,
                client = DKWebViewClient.Builder.with(dkViewModel, dkWebChromeClient).build(),
                chromeClient = dkWebChromeClient
            )
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            loadUrl(dkConfiguration.url)
            // The view model keeps this instance, so it outlives recompositions through that
            // reference.
            dkViewModel.webView = this
        }
    }

    Column {
        // The factory returns the remembered instance instead of creating a new view.
        AndroidView(factory = { webView })
    }
    // With the Unit key, the effect is set up once. Flushing on dispose writes the cookies set
    // above to persistent storage.
    DisposableEffect(Unit) {
        onDispose {
            dkViewModel.cookieManager.flush()
        }
    }
}

/**
 * The host pieces are the same ones used for the bridge's enabled domain, so the two stay in step.
 */
fun generateURL(environmentProvider: EnvironmentProvider): String {
    return buildUrl(
        SUB_DOMAIN,
        environmentProvider.operator.operatorURLElement(),
        environmentProvider.environment.environmentURLElement(),
        environmentProvider.topLevelDomain.tldURLElement(),
        LOCATION_OVERRIDE_PATH
    )
}

private fun buildUrl(subdomain: String, operator: String, environment: String, tld: String, path: String): String {
    return Uri.Builder()
        .scheme(SCHEME)
        .authority("$subdomain.$operator$environment.$tld")
        .path(path)
        .build()
        .toString()
}
