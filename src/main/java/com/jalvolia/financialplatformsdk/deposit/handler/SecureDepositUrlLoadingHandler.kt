/*
 * Decides, for each URL the WebView is about to load, whether the SDK handles it instead. Checks
 * run in a fixed order: the successful-deposit deep link, a secure-browser redirect, responsible
 * gaming pages, links meant for an external browser, and finally normal loading. Returning true
 * stops the WebView from loading the URL. A successful deposit is published on
 * secureDepositResultFlow. That flow replays its last result to collectors that subscribe later.
 * The deep link prefix is read from the config flow's current value on every call, so a config
 * change applies to the next URL.
 */
package com.jalvolia.financialplatformsdk.deposit.handler

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class SecureDepositUrlLoadingHandler(
    private val createSuccessfulDepositTransactionUseCase: CreateSuccessfulDepositTransactionUseCase,
    private val shouldOpenInExternalBrowserUseCase: ShouldOpenInExternalBrowserUseCase,
    private val secureBrowserManager: SecureBrowserManager,
    private val fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    private val showGenericWebViewFragmentUseCase: ShowGenericWebViewFragmentUseCase
) : OnShouldOverrideUrlLoadingListener {

    /**
     * replay = 1 keeps the latest result for late collectors; tryEmit is used because the override
     * callback cannot suspend.
     */
    private val _secureDepositResultFlow = MutableSharedFlow<SecureDepositResult>(replay = 1)
    val secureDepositResultFlow: SharedFlow<SecureDepositResult> = _secureDepositResultFlow

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
        client: WebViewClient
    ): Boolean {
        val url = request.url.toString()

        // Branches are tried top to bottom and the first match wins, so a URL that starts with the
        // success deep link is treated as a success even if it would also match a later branch.
        return when {
            // Step 1: Check for successful deposit URL
            url.startsWith(
                SecureDepositWebViewFragment.getSuccessfulDepositDeeplink(
                    fpsdkConfigFlow.value.appHost.deepLinkPrefix
                )
            ) -> {
                // The transaction is built from the full request Uri, so data carried in the deep
                // link's query reaches the result.
                val transaction = createSuccessfulDepositTransactionUseCase.invoke(request.url)
                _secureDepositResultFlow.tryEmit(
                    SecureDepositResult.SecureDepositSuccessful(
                        successfulDepositTransaction = transaction
                    )
                )
                true
            }

            // Step 2: If the URL matches the pattern for secure redirection, open the secure browser and return
            SecureBrowserManager.isSecureRedirectUrl(url) -> {
                // runCatching also covers the cast, so a view whose context is not an Activity
                // counts as a failure, as does any exception from parsing, provider lookup or
                // dispatch.
                val isSuccess = kotlin.runCatching {
                    val activity = view.context as Activity
                    val urlUri = Uri.parse(url)
                    val secureBrowserFlowType = SecureBrowserFlowType.SecureDeposit
                    val creditProvider =
                        SecureBrowserManager.getSecureBrowserFlowProvider(url)

                    secureBrowserManager.dispatch(
                        SecureBrowserAction.OpenSecureBrowserOAuth(
                            activity = activity,
                            uri = urlUri,
                            flowType = secureBrowserFlowType,
                            flowProvider = creditProvider
                        )
                    )
                }.isSuccess

                if (!isSuccess) {
                    // Tells the page the hand-off failed by calling a function it is expected to
                    // define; the script's return value is ignored.
                    view.evaluateJavascript("window.redirectionToSecureBrowserFailed();", null)
                }

                // True in both outcomes, so the WebView never loads the redirect URL itself.
                true
            }

            // Step 3: Responsible gaming URLs are shown in a generic web view
            url.contains("responsible-gaming") -> {
                showGenericWebViewFragmentUseCase.invoke(
                    url = url,
                    context = view.context
                )
                true
            }

            // Step 4: Check if the URL should be opened in an external browser
            shouldOpenInExternalBrowserUseCase.invoke(url) -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    request.url
                )
                try {
                    // If no installed app can handle the intent, the exception is swallowed and
                    // true is still returned, so the page simply does not change.
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; the WebView stays on the current page.
                }
                true
            }

            // Step 5: Let the WebView handle all other URLs
            else -> false
        }
    }
}
