/*
 * Hosts an embedded deposit page in a bridged web view and turns the page's messages into one
 * closing result. The constructor limits the JavaScript bridge to the deposit URL's own host, and
 * init registers a dispatcher handler for each message the page may send. Work that needs an
 * Activity is emitted as a lambda on activityRunnable for the screen to run, while outcomes go to
 * state, which moves from InitialState to Presenting on page load and then to Closed with a
 * result. Scripts produced by the secure browser flow are loaded back into the web view, and that
 * flow is reset when the view model is cleared.
 */
package com.jalvolia.financialplatformsdk.deposit.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvolia.financialplatformsdk.deposit.result.EmbeddedDepositResult
import com.jalvolia.financialplatformsdk.deposit.state.EmbeddedDepositState
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase
import com.jalvolia.financialplatformsdk.di.DaggerAssistedViewModelFactory
import com.jalvolia.financialplatformsdk.di.SdkComponent
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.exceptions.FPException
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction
import com.jalvolia.financialplatformsdk.util.emitFrom
import com.jalvolia.financialplatformsdk.webview.DefaultWebViewContract
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.mobilebase.AllowExactHost
import com.jalvolia.mobilebase.None
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import java.net.URL
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The bridge is enabled only for the exact host of the deposit URL, cookies are not synced and DOM
 * storage is off. appHost is read once from the config flow's current value, so later config
 * changes do not reach this view model.
 */
internal class EmbeddedDepositViewModel(
    url: URL,
    fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    private val secureBrowserManager: SecureBrowserManager,
    private val shouldOpenInExternalBrowserUseCase: ShouldOpenInExternalBrowserUseCase,
    private val showGenericWebViewFragmentUseCase: ShowGenericWebViewFragmentUseCase,
) : LegacyCallbackWebViewViewModel(
    url = url.toString(),
    appHost = fpsdkConfigFlow.value.appHost,
    webViewBridgeConfiguration = WebViewBridgeConfiguration(
        enabledHosts = listOf(url.host),
    ),
    messageDispatcher = WebMessageDispatcher(),
    javascriptBridgePolicy = AllowExactHost(url.host),
    cookieSyncBehavior = None(),
    enableDomStorage = false,
    contractHandler = DefaultWebViewContract(),
) {

    /**
     * These are the message names the page sends; EMBEDDED_DEPOSIT_SUCCESSFUL matches the wire
     * string "QUICK_DEPOSIT_SUCCESSFUL", not its own name.
     */
    companion object {
        internal const val EMBEDDED_DEPOSIT_SUCCESSFUL = "QUICK_DEPOSIT_SUCCESSFUL"
        internal const val OPEN_IN_EXTERNAL_BROWSER = "OPEN_IN_EXTERNAL_BROWSER"
        internal const val OPEN_IN_SECURE_BROWSER = "OPEN_IN_SECURE_BROWSER"

        /**
         * URL(url) throws MalformedURLException for an unparsable string, and it does so when the
         * view model is created rather than when the factory is built.
         */
        fun factory(
            url: String,
        ): ViewModelProvider.Factory = object : DaggerAssistedViewModelFactory<EmbeddedDepositViewModel>() {
            override fun create(sdkComponent: SdkComponent) = EmbeddedDepositViewModel(
                url = URL(url),
                fpsdkConfigFlow = sdkComponent.sdkConfigFlow(),
                secureBrowserManager = sdkComponent.secureBrowserManager(),
                shouldOpenInExternalBrowserUseCase = sdkComponent.shouldOpenInExternalBrowserUseCase(),
                showGenericWebViewFragmentUseCase = sdkComponent.showGenericWebViewFragmentUseCase(),
            )
        }
    }

    /**
     * With no replay and no extra buffer, a lambda emitted while nothing collects this flow is
     * dropped, so the screen must be collecting for browser hand-offs to run.
     */
    private val _activityRunnable = MutableSharedFlow<(Activity) -> Unit>()
    val activityRunnable: SharedFlow<(Activity) -> Unit> = _activityRunnable

    private var _state = MutableStateFlow<EmbeddedDepositState>(EmbeddedDepositState.InitialState)
    val state: StateFlow<EmbeddedDepositState> = _state.asStateFlow()

    /**
     * Every handler and bridge callback is installed here, during construction, so it is in place
     * before any caller can observe state.
     */
    init {
        cookieManager = CookieManager.getInstance()
        setupMessageDispatcher()
        setupStandardJSBridgeCallbacks()
        setupSecureBrowserCallbacks()
    }

    private fun addEmbeddedDepositSuccessfulHandler() {
        // The page sends no payload. Inside member functions, url resolves to the inherited
        // member, not to the constructor parameter, because that parameter is not a property.
        messageDispatcher.addHandler(EMBEDDED_DEPOSIT_SUCCESSFUL, Unit::class.java) {
            _state.value = EmbeddedDepositState.Closed(EmbeddedDepositResult.Success(url))
        }
    }

    private fun addOpenInExternalBrowserHandler() {
        // The lambda parameter url shadows the member and holds the target address from the page.
        // If the use case rejects it, or startActivity throws, the error text is handed to the
        // page; a null message becomes the literal "null", which JSONObject.quote wraps as a JS
        // string.
        messageDispatcher.addHandler(OPEN_IN_EXTERNAL_BROWSER, String::class.java) { url ->
            _activityRunnable.emitFrom(viewModelScope) { activity ->
                runCatching {
                    if (shouldOpenInExternalBrowserUseCase(url)) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } else {
                        // A rejection is thrown as an exception so that it follows the same
                        // failure path as a launch error.
                        throw FPException.ExternalBrowserException
                    }
                }.onFailure { error ->
                    webView?.loadUrl(
                        "javascript:window.redirectionToExternalBrowserFailed(" +
                            JSONObject.quote(error.message.toString()) + ");",
                    )
                }
            }
        }
    }

    private fun addOpenInSecureBrowserHandler() {
        // The flow provider is looked up inside runCatching, so a failure there also triggers
        // redirectionToSecureBrowserFailed, which gets no argument, unlike the external browser
        // path.
        messageDispatcher.addHandler(OPEN_IN_SECURE_BROWSER, String::class.java) { url ->
            _activityRunnable.emitFrom(viewModelScope) { activity ->
                runCatching {
                    secureBrowserManager.dispatch(
                        SecureBrowserAction.OpenSecureBrowserOAuth(
                            activity = activity,
                            uri = Uri.parse(url),
                            flowType = SecureBrowserFlowType.EmbeddedDeposit,
                            flowProvider = SecureBrowserManager.getSecureBrowserFlowProvider(url),
                        ),
                    )
                }.onFailure {
                    webView?.loadUrl("javascript:window.redirectionToSecureBrowserFailed();")
                }
            }
        }
    }

    private fun addRedirectHandlers() {
        // The SecureDepositConfig is decoded from the message payload, and the result carries it
        // together with the embedded deposit url.
        messageDispatcher.addHandler("REDIRECT_TO_SECURE_DEPOSIT", SecureDepositConfig::class.java) { secureDepositConfig ->
            _state.value = EmbeddedDepositState.Closed(
                EmbeddedDepositResult.RedirectToSecureDeposit(secureDepositConfig = secureDepositConfig, embeddedDepositUrl = url),
            )
        }

        // Each redirect first dispatches its FPEvent and then closes with Redirected, whose
        // message equals the handler's message name.
        messageDispatcher.addHandler("REDIRECT_TO_REWARDS", Unit::class.java) {
            eventsManager.dispatchEvent(FPEvent.OnOpenRewards)
            _state.value = EmbeddedDepositState.Closed(EmbeddedDepositResult.Redirected(embeddedDepositUrl = url, message = "REDIRECT_TO_REWARDS"))
        }

        messageDispatcher.addHandler("REDIRECT_TO_WITHDRAWAL", Unit::class.java) {
            eventsManager.dispatchEvent(FPEvent.OnOpenWithdrawal)
            _state.value = EmbeddedDepositState.Closed(EmbeddedDepositResult.Redirected(embeddedDepositUrl = url, message = "REDIRECT_TO_WITHDRAWAL"))
        }

        messageDispatcher.addHandler("REDIRECT_TO_TRANSACTION_HISTORY", Unit::class.java) {
            eventsManager.dispatchEvent(FPEvent.OnOpenTransactionHistory)
            _state.value = EmbeddedDepositState.Closed(
                EmbeddedDepositResult.Redirected(
                    embeddedDepositUrl = url,
                    message = "REDIRECT_TO_TRANSACTION_HISTORY",
                ),
            )
        }

        messageDispatcher.addHandler("REDIRECT_TO_BALANCE_DETAILS", Unit::class.java) {
            eventsManager.dispatchEvent(FPEvent.OnOpenBalanceDetails)
            _state.value = EmbeddedDepositState.Closed(
                EmbeddedDepositResult.Redirected(
                    embeddedDepositUrl = url,
                    message = "REDIRECT_TO_BALANCE_DETAILS",
                ),
            )
        }
    }

    /**
     * Called only from init; it registers each handler the page can reach.
     */
    private fun setupMessageDispatcher() {
        addRedirectHandlers()
        addEmbeddedDepositSuccessfulHandler()
        addOpenInExternalBrowserHandler()
        addOpenInSecureBrowserHandler()
    }

    private fun setupSecureBrowserCallbacks() {
        // Runs the scripts produced by the secure browser flow in this web view
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled; a script that arrives while
            // webView is null is skipped, not queued.
            secureBrowserManager.webviewCallbackScript.collect { script ->
                webView?.loadUrl(script)
            }
        }
    }

    private fun setupStandardJSBridgeCallbacks() {
        // Dismissal both sends OnDismiss and closes as Canceled; onClosePage below also closes as
        // Canceled but dispatches no event here.
        onDismiss = {
            eventsManager.dispatchEvent(FPEvent.OnDismiss)
            _state.value = EmbeddedDepositState.Closed(EmbeddedDepositResult.Canceled(embeddedDepositUrl = url))
        }
        onOpenNewWebview = { data ->
            _activityRunnable.emitFrom(viewModelScope) {
                // The page's raw URL is opened in a generic web view fragment, with the collecting
                // screen's Activity as context.
                showGenericWebViewFragmentUseCase.invoke(url = data.rawValue, context = it)
            }
        }
        // Routing through onContactUs means the override below also closes the flow as Canceled.
        onOpenNativeContactUs = {
            onContactUs("OPEN_NATIVE_CONTACT_US")
        }
    }

    fun onPageLoaded() {
        _state.value = EmbeddedDepositState.Presenting
    }

    /**
     * StateFlow skips a value equal to the current one, so resetting to InitialState lets a later
     * Closed that compares equal to the previous one be emitted again.
     */
    fun resetState() {
        _state.value = EmbeddedDepositState.InitialState
    }

    /**
     * Only a WebviewHttpError supplies a code and a message, for example an HTTP 404 gives
     * webViewHttpErrorCode 404 and its reason phrase; any other error closes with both left null.
     */
    override fun handleError(webviewError: WebviewError) {
        _state.value = EmbeddedDepositState.Closed(
            EmbeddedDepositResult.Error(
                webViewHttpErrorCode = (webviewError as? WebviewHttpError)?.error?.statusCode,
                message = (webviewError as? WebviewHttpError)?.error?.reasonPhrase,
                embeddedDepositUrl = url,
            ),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup and returns the secure browser manager to its initial state
        // once this view model is gone.
        secureBrowserManager.resetToInitialState()
    }

    override fun onClosePage() {
        // Base handling runs first, then the flow closes as Canceled.
        super.onClosePage()
        _state.value = EmbeddedDepositState.Closed(EmbeddedDepositResult.Canceled(embeddedDepositUrl = url))
    }

    override fun onContactUs(eventName: String) {
        // The base handles the event name first, then the deposit closes as Canceled.
        super.onContactUs(eventName)
        _state.value = EmbeddedDepositState.Closed(EmbeddedDepositResult.Canceled(embeddedDepositUrl = url))
    }
}
