/*
 * Turns an incoming link into the Uri the app should navigate to, or into null when the link was
 * handled another way or should be ignored. handleLink first swaps authorized hosts for appHost,
 * then classifies the link with getLinkType and picks a branch for each LinkType. Gateway, opt-in
 * and unknown links go through translateLink, which calls the attributions service synchronously
 * and can wrap the result in an in-app WebView deep link. Unknown links that match an
 * ExternalAppLink launch that app instead. The onEvent and openContactSupportWebView hooks do
 * nothing here and are left for subclasses.
 */
package com.jalvolia.mobilebase.navigation.linkHandling

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.URLUtil
import com.braze.ui.support.getQueryParameters
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService
import com.jalvolia.mobilebase.navigation.utils.ExternalAppLink
import com.jalvolia.mobilebase.navigation.utils.LinkType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.braze.event.BrazeEvent
import kotlinx.coroutines.runBlocking

/**
 * Only the first appLinkHost entry is used when rewriting the app scheme, while every entry counts
 * as a host for app links. userIsAuthenticated is called again on each login link.
 */
open class LinkHandlerSystem(
    val context: Context,
    val attributionsService: AttributionsService,
    val trackingCoordinator: TrackingCoordinator,
    val userIsAuthenticated: () -> Boolean,
    val externalAppLinks: List<ExternalAppLink>,
    val appScheme: String,
    val appHost: String,
    val appName: String,
    val appVersion: String,
    val appLinkHost: List<String>,
    val authorizedHosts: List<String> = listOf(),
    val appReviewManager: IAppReviewManager,
) {
    companion object {
        const val TAG = "LinkHandlerSystem"
        const val GATEWAY = "gateway"
        const val NAVIGATABLE_WEB_LINK_TYPE = "navigatablewebview"
        const val WEB_LINK_TYPE = "web"
        const val WWW = "www."
        const val SINGULAR_TLD = "sng.link"
        const val PRE_URL_KEY = "preurl"
        const val CONTACT_US_SEGMENT = "contactus"
        const val QUERY_S = "s"
        const val BRAZE_EVENT_SEGMENT = "brazeevent"
        const val OPTIN_STRING = "optin"
    }

    open fun getLinkType(data: Uri): LinkType? =
        when {
            isAppReviewLink(data) -> LinkType.APP_REVIEW_LINK
            isAppSchemeLink(data) -> handleAppServerSpecificDeepLinks(data)
            isAppLink(data) -> handleExternalLinks(data)
            else -> null
        }

    open fun handleLink(data: Uri?): Uri? {
        data ?: return null

        // The host test is a substring match, so these links skip host rewriting and
        // classification and come back unchanged.
        if (data.host?.contains(SINGULAR_TLD) == true) {
            return data
        }

        // Only the authority changes. Scheme, path, query and fragment stay as they are, so the
        // link can be classified as an app-host link.
        val translatedURL =
            if (authorizedHosts.contains(data.host)) {
                replaceHost(data, appHost)
            } else {
                data
            }

        // Classification uses translatedURL, but most branches act on the original data.
        return when (getLinkType(translatedURL)) {
            LinkType.APP_REVIEW_LINK -> {
                appReviewManager.openReview(true)
                null
            }
            LinkType.DEEPLINK -> {
                data
            }
            LinkType.LOGINLINK -> {
                // Gives null when the user is already signed in, otherwise a deep link to the
                // login route.
                if (userIsAuthenticated()) null else buildDeeplinkUrl(MobileBaseScreen.Login.route)
            }
            LinkType.WEB_LINK -> {
                buildDeeplinkWithEncodedUrl(translatedURL)
            }
            LinkType.BRAZE_DEEPLINK -> {
                logBrazeEvent(data)
            }
            LinkType.GATEWAY_LINK -> {
                translateGatewayLink(data)
            }
            LinkType.OPTIN_LINK -> {
                translateOptInLink(data.toString())
            }
            LinkType.CONTACT_SUPPORT_DEEPLINK -> {
                openContactSupportWebView()
            }
            else -> {
                // Covers links that were not classified (null) as well as any LinkType not listed
                // above.
                handleUnknownLink(data)
            }
        }
    }

    open fun replaceUrlScheme(data: Uri) =
        appLinkHost.firstOrNull()?.let { host ->
            data.toString().replace("$appScheme://", "https://$host/")
        } ?: data.toString()

    open fun translateGatewayLink(data: Uri): Uri? {
        val gatewayId = data.getQueryParameter(QUERY_S)
        // Reported even when the "s" parameter is missing, so onEvent can receive null.
        onEvent(EventType.GATEWAY_ID, gatewayId)
        val optinLink = data.getQueryParameter(PRE_URL_KEY)
        // A preurl parameter takes precedence over s. An s-only link is sent to the server as its
        // https form and then goes through handleTranslatedLink. A link with neither gives null.
        return when {
            optinLink != null -> translateOptInLink(optinLink)
            gatewayId != null -> translateLink(replaceUrlScheme(data))
            else -> null
        }
    }

    open fun openContactSupportWebView(): Uri? {
        // Returns null by default, so a contact-support link causes no navigation unless a
        // subclass overrides this.
        return null
    }

    open fun onEvent(
        type: EventType,
        eventData: Any?,
    ) {
    }

    /**
     * Gateway/Optin links for the Deeplinks are not navigable.
     * We need to translate the deeplink and navigate to the translated url
     */
    open fun translateOptInLink(url: String): Uri? = translateLink(url, true)

    /**
     * Translating the link extract the url and converts it to a native deeplink
     * We then navigate to the deeplink url
     * url: String - The link to translate
     * isFromWebView: Boolean - If true, the translated url is returned without further handling
     */
    open fun translateLink(
        url: String,
        isFromWebView: Boolean = false,
    ): Uri? {
        // Captured and assigned inside the runBlocking lambda, and read only after it returns.
        var translatedUrl: String? = null
        var error: Throwable? = null

        // Blocks the calling thread until translateDeeplink completes.
        runBlocking {
            val response = attributionsService.translateDeeplink(url, appName, appVersion)

            if (response.isSuccess) {
                val attributionResponse = response.getValue()
                val errorStatus = attributionResponse?.errorStatus

                // An error status in a successful response is only logged, so translatedUrl stays
                // null and the method returns null.
                if (errorStatus != null) {
                    DkLog.e("Error mapping url: $url", errorStatus.developerMessage)
                } else {
                    attributionResponse?.url
                        ?.let { url ->
                            translatedUrl =
                                if (url.length > 2 && url.last() == '/') {
                                    url.substring(0, url.length - 1)
                                } else {
                                    url
                                }
                        }
                }
            }
            // HTTP errors are only logged. Exceptions are stored so the method can bail out below.
            response.httpErrorOrNull()?.let { httpError ->
                DkLog.i(TAG, httpError.toString())
            }
            response.exceptionOrNull()?.let { exception ->
                error = exception
            }
            response
        }

        // Null on an exception, a missing URL or an empty URL. No fallback to the input is made
        // here.
        if (error != null || translatedUrl.isNullOrEmpty()) return null

        return if (isFromWebView) {
            Uri.parse(translatedUrl)
        } else {
            handleTranslatedLink(Uri.parse(translatedUrl))
        }
    }

    open fun handleUnknownLink(data: Uri): Uri? {
        // The original data is checked against external apps only when translation fails. An app
        // launch returns null, otherwise the translated Uri, which may be null.
        val uri = translateLink(data.toString())
        return if (handleOtherAppLinks(uri ?: data)) {
            null
        } else {
            uri
        }
    }

    open fun handleTranslatedLink(data: Uri): Uri? =
        if (getLinkType(data) == null && data.scheme != appScheme && validateUrl(data)) {
            buildDeeplinkUrl(MobileBaseScreen.WebView.withUrl(data.toString()))
        } else {
            data
        }

    fun handleOtherAppLinks(uri: Uri): Boolean {
        val otherExternalLink = externalAppLinks.firstOrNull { it.appURLScheme == uri.scheme }
        if (otherExternalLink != null) {
            // App link url contains protocol
            return launchAppIntent(otherExternalLink, uri)
        }
        val otherExternalAppLink = externalAppLinks.firstOrNull { it.webURLString == uri.host }

        if (otherExternalAppLink != null) {
            return launchAppIntent(otherExternalAppLink, null)
        }
        return false
    }

    fun launchAppIntent(
        externalAppLink: ExternalAppLink,
        uri: Uri? = null,
    ): Boolean {
        val appPackageName = externalAppLink.packageName
        val context = context
        // If the app is installed, the intent views the uri or opens the app's launch intent. If
        // not, it opens the market page for the package.
        val isPackageInstalled = isPackageInstalled(appPackageName, context.packageManager)
        val appIntent =
            if (isPackageInstalled) {
                if (uri != null) {
                    Intent(Intent.ACTION_VIEW, uri)
                } else {
                    context.packageManager.getLaunchIntentForPackage(externalAppLink.packageName)
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${externalAppLink.packageName}"))
            }
        // getLaunchIntentForPackage can return null, and then nothing is started.
        appIntent ?: return false
        // Assigning replaces all earlier flags. FLAG_ACTIVITY_NEW_TASK lets startActivity work
        // from a non-Activity context.
        appIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(appIntent)
        return true
    }

    fun isPackageInstalled(
        packageName: String,
        packageManager: PackageManager,
    ): Boolean =
        try {
            // Only NameNotFoundException is mapped to false. Any other exception propagates.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun validateUrl(data: Uri): Boolean = URLUtil.isValidUrl(data.toString())

    private fun buildDeeplinkWithEncodedUrl(data: Uri?): Uri? {
        data ?: return null

        val webviewString = "$appScheme://$appHost/$NAVIGATABLE_WEB_LINK_TYPE/"
        val urlString = data.toString()
        val destinationUrl =
            if (urlString.startsWith("$appScheme://$appHost/$WEB_LINK_TYPE/")) {
                MobileBaseScreen.WebView.withUrl(urlString.removePrefix("$appScheme://$appHost/$WEB_LINK_TYPE/"))
            } else {
                val path = urlString.removePrefix(webviewString)
                MobileBaseScreen.WebView.withUrl(path, appBarVariant = MobileBaseScreen.WebView.AppBarVariant.NAVIGATABLE)
            }

        return Uri.parse("$appScheme://$appHost/$destinationUrl")
    }

    private fun isAppReviewLink(data: Uri): Boolean {
        val links = appReviewManager.links
        // Exact full-string match, so the query and a trailing slash must match too.
        return links.contains(data.toString())
    }

    /**
     * A null scheme becomes the string "null" and matches only if appScheme is "null".
     */
    private fun isAppSchemeLink(data: Uri): Boolean = data.scheme.toString() == appScheme

    private fun isAppLink(data: Uri): Boolean = isWebScheme(data.scheme) && appLinkHost.contains(domain(data))

    private fun isWebScheme(scheme: String?): Boolean = listOf("https", "http").contains(scheme.toString())

    private fun handleAppServerSpecificDeepLinks(data: Uri): LinkType? =
        when {
            isGatewayLink(data) -> LinkType.GATEWAY_LINK
            isContactSupportDeeplink(data) -> LinkType.CONTACT_SUPPORT_DEEPLINK
            isBrazeEventDeeplink(data) -> LinkType.BRAZE_DEEPLINK
            isWebViewDeeplink(data) -> LinkType.WEB_LINK
            else -> LinkType.DEEPLINK
        }

    private fun handleExternalLinks(data: Uri): LinkType? =
        when {
            isLoginLink(data) -> LinkType.LOGINLINK
            // Checked after the login test, so a gateway path that also contains "/auth" counts as
            // a login link.
            data.pathSegments.contains(GATEWAY) -> LinkType.GATEWAY_LINK
            isOptInLink(data) -> LinkType.OPTIN_LINK
            else -> null
        }

    private fun logBrazeEvent(data: Uri?): Uri? {
        data?.let { uri ->
            val eventName = uri.pathSegments.last()
            val attributes = uri.getQueryParameters()
            trackingCoordinator.trackEvent(BrazeEvent(eventName, attributes))
        }
        return null
    }

    private fun isGatewayLink(data: Uri) = data.host == GATEWAY

    private fun isOptInLink(data: Uri) = data.pathSegments.contains(OPTIN_STRING)

    /**
     * Substring test on the last segment only, so "contactus-form" matches too.
     */
    private fun isContactSupportDeeplink(data: Uri) = data.lastPathSegment?.contains(CONTACT_US_SEGMENT) == true

    private fun isLoginLink(data: Uri) =
        data.toString().contains("/auth") ||
            data.toString().contains("/signup")

    private fun isBrazeEventDeeplink(data: Uri) = data.pathSegments.firstOrNull() == BRAZE_EVENT_SEGMENT

    private fun isWebViewDeeplink(data: Uri) =
        data.toString().startsWith(
            "$appScheme://$appHost/$WEB_LINK_TYPE/",
        ) || data.toString().startsWith("$appScheme://$appHost/$NAVIGATABLE_WEB_LINK_TYPE/")

    private fun domain(data: Uri) =
        if (data.host.toString().startsWith(WWW)) { // To remove "www"
            data.host.toString().substring(4)
        } else {
            data.host.toString()
        }

    fun buildDeeplinkUrl(url: String): Uri = Uri.parse("$appScheme://$appHost/$url")

    private fun replaceHost(
        data: Uri,
        userUrl: String,
    ): Uri =
        Uri.Builder()
            .scheme(data.scheme)
            .authority(userUrl)
            .encodedPath(data.encodedPath)
            .encodedQuery(data.encodedQuery)
            .encodedFragment(data.encodedFragment)
            .build()

    /**
     * Keys for onEvent. Only the gateway id is reported here.
     */
    enum class EventType {
        GATEWAY_ID,
    }
}
