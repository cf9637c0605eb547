/*
 * Keeps a web view page's state in a redux store, and the reducer's only case sets
 * shouldCloseWebView when a CloseWebviewAction is dispatched. On construction the view model
 * starts collecting the SDK authentication flow in viewModelScope. A LoggedOut status dispatches
 * that action, so the page learns it should close by reading the store's state. Web view errors
 * and named events are turned into analytics events and sent through the tracking manager given to
 * the constructor.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.presentation.action.APWebViewPageAction
import com.jalvolia.accountplatform.accountpage.presentation.state.APWebViewPageState
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.mobilebase.results.UnknownError
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class APWebViewPageViewModel(
    val trackingManager: TrackingManager
) : ViewModel() {

    companion object {
        fun create(): APWebViewPageViewModel {
            return InjectorProvider.instance.accountPageComponent().create()
                .getAPWebViewPageViewModel()
        }
    }

    /**
     * Every action other than CloseWebviewAction returns the state unchanged. Once
     * shouldCloseWebView is set, this reducer never clears it.
     */
    internal val store: Store<APWebViewPageState> = createStore(
        { state, action ->
            when (action) {
                is APWebViewPageAction.CloseWebviewAction -> state.copy(shouldCloseWebView = true)
                else -> state
            }
        },
        APWebViewPageState()
    )

    init {
        // Close the web view once the user is logged out
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled when the view model is cleared.
            // Statuses other than LoggedOut are ignored.
            AccountPageSdk.authenticationFlow.collect { authenticationStatus ->
                when (authenticationStatus) {
                    APAuthenticationStatus.LoggedOut -> {
                        store.dispatch(APWebViewPageAction.CloseWebviewAction)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    internal fun handleWebViewError(error: WebviewError){
        // UnknownError is matched by equality and the other two cases by type. An error of any
        // other type is not tracked. The HTTP and load cases also pass the failing url as a
        // separate argument.
        if (error == UnknownError) {
            trackingManager.trackEvent(AccountPageAnalyticsBuilder.buildWebErrorEvent("UnknownError", "something went wrong Unknown Error"))
        } else if (error is WebviewHttpError) {
            trackingManager.trackEvent(AccountPageAnalyticsBuilder.buildWebErrorEvent("WebViewHttpError", "something went wrong at webview http error : ${error.url}, message: ${error.error}", error.url))
        } else if (error is WebviewLoadError) {
            trackingManager.trackEvent(AccountPageAnalyticsBuilder.buildWebErrorEvent("WebViewLoadError", "something went wrong at webview load error : ${error.url}, message: ${error.error}", error.url))
        }
    }

    internal fun trackEvent(event: String) {
        trackingManager.trackEvent(AccountPageAnalyticsBuilder.buildEvent(event))
    }
}
