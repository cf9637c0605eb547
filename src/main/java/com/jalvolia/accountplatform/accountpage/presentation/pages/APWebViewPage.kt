/*
 * Shows an account-area web page inside a Compose screen, with an app bar on top and a spinner
 * until the page reports it has loaded. A WebView configuration is built from the SDK's app,
 * environment, device and location data, and a view model is created around it. Page contract
 * events feed newWebviewUrl, which the next recomposition opens in the current WebView, while the
 * store's close flag and the contract's back callback both lead to onBackPressed. The file chooser
 * and camera listeners get their launchers again on every composition. The app bar title comes
 * from a fixed table of page slugs.
 */
package com.jalvolia.accountplatform.accountpage.presentation.pages

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.component.APAppBarWebViewComponent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.generateUrl
import com.jalvolia.accountplatform.accountpage.presentation.navigation.replaceSiteExperienceTag
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.APWebViewPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LegacyCallbackWebViewViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LegacyCallbackWebViewViewModelFactory
import com.jalvolia.accountplatform.core.CameraPermissionRequestListener
import com.jalvolia.accountplatform.core.FileChooseListener
import com.jalvolia.accountplatform.core.extension.from
import com.jalvolia.accountplatform.ui.R
import com.jalvolia.mobilebase.AllowSecondLevelDomain
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnDisableWebViewHeaderListener
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.contracts.CombinedWebViewContractImpl
import com.jalvolia.mobilebase.contracts.ContractConfig
import com.jalvolia.mobilebase.contracts.ContractEvents
import com.jalvolia.mobilebase.load
import com.jalvolia.mobilebase.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.net.URL
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun APWebViewPage(
    url: (siteExperience: String?) -> String,
    onBackPressed: () -> Unit,
    pageTitle: String,
    shouldDisableWebViewHeader: ((url: String) -> Boolean)? = null,
) {
    // The factory ignores modelClass and always returns APWebViewPageViewModel.create(), which is
    // why the cast is unchecked. viewModel keeps the instance per owner, so create runs only the
    // first time.
    val model: APWebViewPageViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                APWebViewPageViewModel.create() as T
        }
    )
    val state by model.store.stateFlow.collectAsStateWithLifecycle()
    val shouldCloseWebView = state.shouldCloseWebView
    // Keyed on the flag, so the effect reruns only when the flag changes value, and it navigates
    // back only when the flag is true.
    LaunchedEffect(shouldCloseWebView) {
        if (state.shouldCloseWebView) {
            onBackPressed()
        }
    }
    // Set to true only by the page-loaded listener below and never reset here, so the spinner is
    // not shown again once the page has loaded.
    var isWebViewLoaded by remember { mutableStateOf(false) }
    var newWebviewUrl by remember { mutableStateOf<String?>(null) }
    val localPageTitle = mapPageTitles(pageTitle)
    val context = LocalContext.current
    val fileChooseListener = remember { FileChooseListener(context) }
    var cameraPermissionRequest by remember { mutableStateOf<PermissionRequest?>(null) }
    val cameraPermissionListener = remember { CameraPermissionRequestListener(context) }
    // The listener receives the current request value on every recomposition.
    cameraPermissionListener.setCameraRequestPermission(cameraPermissionRequest)
    // Launchers for standard webview requests
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            cameraPermissionListener.onActivityResult(isGranted)
            // One permission launcher serves both listeners, so each permission result is
            // forwarded to both of them.
            fileChooseListener.onPermissionResult(isGranted)
        }
    // The launcher from rememberLauncherForActivityResult stays the same across recompositions, so
    // setting it again each time keeps the listeners pointing at the same launcher.
    cameraPermissionListener.setCameraPermissionLauncher(cameraPermissionLauncher)
    fileChooseListener.setCameraPermissionLauncher(cameraPermissionLauncher)
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult =
        fileChooseListener::onActivityResult,
    )

    fileChooseListener.setFileChooserLauncher(launcher)
    // When no location has been emitted, geolocation is null and null is passed as the site
    // experience.
    val geolocation by AccountPageSdk.locationUpdateFlow.collectAsStateWithLifecycle()
    // This is recomputed on every recomposition, but only the first composition's configuration
    // reaches the view model and the initial load. viewModel reuses the stored instance, and the
    // WebView is built once inside remember.
    val urlLiteral = url(geolocation?.siteExperience)

    val bridgeConfiguration = WebViewBridgeConfiguration()
    // The bridge is given only to pages on the operator's own domain (the one generateUrl builds on)
    val domainWhiteList = AllowSecondLevelDomain(URL(generateUrl("myaccount", null)).host)
    // Web errors are routed to the page view model's handleWebViewError. That view model's store
    // then decides whether shouldCloseWebView becomes true.
    val configuration = DKWebViewConfiguration(
        urlLiteral,
        DKMobileBaseAppHost.from(
            AccountPageSdk.appInfo,
            AccountPageSdk.environment,
            AccountPageSdk.deviceInfo,
            geolocation
        ),
        bridgeConfiguration,
        WebMessageDispatcher(),
        domainWhiteList,
        WebCookieManagerSync(),
        true,
        model::handleWebViewError,
    )

    // lateinit breaks a cycle: the contract's tracking lambda needs this view model, and the view
    // model's factory needs the contract. Tracking before the assignment below would throw
    // UninitializedPropertyAccessException.
    lateinit var dkStandardWebViewViewModel: LegacyCallbackWebViewViewModel
    val combinedContract = CombinedWebViewContractImpl(
        ContractConfig(
            context,
            { event, data ->
                data class OpenNewWebviewData(
                    @SerializedName("url")
                    val url: String,
                    @SerializedName("title")
                    val title: String
                ) : Serializable

                // Only two events are handled and any other event is ignored. WEBVIEW takes the
                // url from the JSON payload and ignores its title, while CONTACT_US builds the
                // help center URL for the current site experience.
                when (event) {
                    ContractEvents.WEBVIEW -> {
                        runCatching {
                            // runCatching discards a payload that fails to parse, which leaves
                            // newWebviewUrl unchanged. A successful write is a state change, so it
                            // triggers the recomposition that opens the URL.
                            newWebviewUrl = JsonUtils().convertToObject(
                                data?.toString(),
                                OpenNewWebviewData::class.java
                            ).url
                        }
                    }

                    ContractEvents.CONTACT_US -> {
                        newWebviewUrl = generateUrl(
                            "myaccount",
                            AccountPageWebViewRoute.HELP_CENTER_URL_END_POINT
                                .replaceSiteExperienceTag(geolocation?.siteExperience)
                        )
                    }

                    else -> {}
                }
            },
            {},
            { MainScope().launch { onBackPressed() } },
            { name -> dkStandardWebViewViewModel.track(name) },
        )
    )
    // The same combined contract is passed for both contract parameters.
    val factory = LegacyCallbackWebViewViewModelFactory(configuration, combinedContract, combinedContract)
    // The factory is used only when no instance is stored yet. The cookie manager, however, is
    // reassigned on every recomposition.
    dkStandardWebViewViewModel = viewModel<LegacyCallbackWebViewViewModel>(factory = factory).apply {
        cookieManager = CookieManager.getInstance()
    }

    // A URL requested by the page (or the help center) is opened through the web content itself
    newWebviewUrl?.let { newUrl ->
        dkStandardWebViewViewModel.webView?.evaluateJavascript(
            "window.open(${JSONObject.quote(newUrl)})",
            null
        )
        // Clearing the value stops the same URL from being opened on every later recomposition. If
        // no WebView is attached yet, the request is lost, because the value is cleared either
        // way.
        newWebviewUrl = null
    }

    // The view is created once and keeps the view model and configuration captured in the first
    // composition.
    val webView = remember {
        val view = WebView(context).apply {
            val chromeClient = DKWebChromeClient.Builder.with(dkStandardWebViewViewModel)
                .setOnShowFileChooserListener(fileChooseListener)
                .setOnRequestPermissionListener(cameraPermissionListener)
                .setOnDisableHeaderListener(object : OnDisableWebViewHeaderListener {
                    override fun shouldDisableWebViewHeader(url: String): Boolean {
                        // When no predicate was given, the header is never disabled.
                        return shouldDisableWebViewHeader?.invoke(url) ?: false
                    }
                })
                .build()
            // The chrome client is given to both the WebView client builder and configure, so both
            // refer to the same chrome client instance.
            configure(
                dkStandardWebViewViewModel,
                DKWebViewClient.Builder.with(dkStandardWebViewViewModel, chromeClient)
                    .setOnPageLoadedListener(object : OnPageLoadedListener {
                        override fun loaded() {
                            // This state write recomposes the screen and swaps the spinner for the
                            // AndroidView.
                            isWebViewLoaded = true
                        }
                    })
                    .build(),
                chromeClient
            )
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Loading starts here, before the view is attached. The page loads behind the spinner,
            // because AndroidView is added only after the loaded callback fires.
            load(URL(configuration.url), dkStandardWebViewViewModel)
        }
        // Storing the reference lets the window.open step above reach this view through the view
        // model.
        dkStandardWebViewViewModel.webView = view
        view
    }

    // Resize the window for the keyboard while the page is shown, restore the previous mode afterwards
    val activity = context as? ComponentActivity
    DisposableEffect(Unit) {
        // The original mode is read before it is changed. If the context is not a
        // ComponentActivity, nothing is changed and nothing is restored.
        val originalSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose {
            originalSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        }
    }

    Column {
        APAppBarWebViewComponent(
            { onBackPressed() },
            localPageTitle,
        )
        // The view is released only when this branch leaves composition. onRelease drops the view
        // model's reference before destroying the view, so the window.open step above no longer
        // reaches the destroyed view through the view model.
        if (isWebViewLoaded) {
            AndroidView(
                factory = { webView },
                update = {},
                onRelease = {
                    dkStandardWebViewViewModel.clearViewReference()
                    webView.destroy()
                }
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner takes the whole remaining area and is centred in both directions.
                CircularProgressIndicator(color = dkColors.objects.apBrandColor)
            }
        }
    }
}


@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun APWebViewComponentPreview() {
    // The preview ignores the site experience and uses a fixed example address.
    APWebViewPage(
        url = { _ -> "https://sportsbook.example/help/sport-rules/football" },
        onBackPressed = {},
        pageTitle = stringResource(id = R.string.statements_transactions),
    )
}

@Composable
private fun mapPageTitles(pageTitle: String): String {
    // The slug is lowercased first, so "Sport-Rules" matches "sport-rules", and an unknown slug
    // gives an empty title. Two entries use differently named strings: "balance-details" maps to
    // financial_center and "how-to-bet" maps to how_to_bet_101.
    return when (pageTitle.lowercase()) {
        "sport-rules" -> {
            stringResource(R.string.sport_rules)
        }

        "general-betting-rules" -> {
            stringResource(R.string.general_betting_rules)
        }

        "pools-gaming-conditions" -> {
            stringResource(R.string.pools_gaming_conditions)
        }

        "casino-partners" -> {
            stringResource(R.string.casino_partners)
        }

        "privacy-policy" -> {
            stringResource(R.string.privacy_policy)
        }

        "terms-of-use" -> {
            stringResource(R.string.terms_of_use)
        }

        "where-is-gambling-legal" -> {
            stringResource(R.string.where_is_gambling_legal)
        }

        "transaction-history" -> {
            stringResource(R.string.transaction_history)
        }

        "open-balances" -> {
            stringResource(R.string.open_balances)
        }

        "document-upload" -> {
            stringResource(R.string.document_upload)
        }

        "get-help" -> {
            stringResource(R.string.get_help)
        }

        "game-rules" -> {
            stringResource(R.string.game_rules)
        }

        "help-center" -> {
            stringResource(R.string.help_center)
        }

        "contact-us" -> {
            stringResource(R.string.contact_us)
        }

        "download-tax-documents" -> {
            stringResource(R.string.download_tax_documents)
        }

        "fill-out-w9" -> {
            stringResource(R.string.fill_out_w9)
        }

        "responsible-gaming" -> {
            stringResource(R.string.responsible_gaming)
        }

        "balance-details" -> {
            stringResource(R.string.financial_center)
        }

        "personal-information" -> {
            stringResource(R.string.personal_information)
        }

        "notification-preferences" -> {
            stringResource(R.string.notification_preferences)
        }

        "close-account" -> {
            stringResource(R.string.close_account)
        }

        "login-security" -> {
            stringResource(R.string.login_security)
        }

        "my-stat-sheet" -> {
            stringResource(R.string.my_stat_sheet)
        }

        "how-to-play" -> {
            stringResource(R.string.how_to_play)
        }

        "how-to-bet" -> {
            stringResource(R.string.how_to_bet_101)
        }

        "verify-government-id" -> {
            stringResource(R.string.verify_government_id)
        }

        else -> {
            ""
        }
    }
}
