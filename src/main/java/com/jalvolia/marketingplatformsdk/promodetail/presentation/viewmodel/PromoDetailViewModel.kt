/*
 * Runs a promo detail modal that shows a web page, with a Redux-style store holding the modal
 * state. UI actions, web page messages and rebuilt web view configurations all enter that store
 * through dispatch. Opening a web view records the URL, product and analytics properties and
 * starts a listener for the repository's web messages. A collector combines environment, site
 * experience and URL to build a DKWebViewConfiguration, which it dispatches back into the store.
 * Web messages and load errors are re-emitted on a shared flow for the UI, and closing cancels the
 * listeners and resets state.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.extension.domain
import com.jalvolia.marketingplatformsdk.core.extension.from
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository
import com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.middleware.createPromoDetailTrackingMiddleware
import com.jalvolia.marketingplatformsdk.promodetail.presentation.state.PromoDetailModalState
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.net.URL

class PromoDetailViewModel internal constructor(
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val environmentFlow: StateFlow<Environment>,
    private val repository: PromoDetailRepository,
    private val generateWebViewErrorMessageUseCase: GenerateWebViewErrorMessageUseCase,
    trackingManager: TrackingManager,
) : ViewModel() {
    /**
     * Holds the web message listener jobs started by each OnOpenWebView, so that closing the modal
     * and onCleared can cancel them together.
     */
    private val jobs: MutableList<Job> = mutableListOf()

    /**
     * With the default settings there is no replay, so a message emitted while nothing collects is
     * lost rather than delivered later.
     */
    private val _webViewMessageEffectFlow: MutableSharedFlow<PromoDetailMessage> = MutableSharedFlow()
    val webViewMessageEffectFlow: SharedFlow<PromoDetailMessage> = _webViewMessageEffectFlow.asSharedFlow()

    /**
     * The reducer also runs side effects: opening starts a listener, closing cancels jobs, and
     * WebMessage launches an emit while returning the state unchanged. Every dispatch passes
     * through the tracking middleware first.
     */
    private val store = createStore(
        { prevState: PromoDetailModalState, action ->
            var newState = prevState
            when (action) {
                is PromoDetailModalAction.OnOpenWebView -> {
                    // Each open adds one more listener job to jobs, and those jobs stay active
                    // until a close or onCleared cancels them.
                    webViewMessageDispatcherListener()
                    newState = newState.copy(
                        webViewUrl = action.url,
                        product = action.product,
                        analyticsProperties = action.analyticsProperties,
                    )
                }

                is PromoDetailModalAction.OnWebConfigurationUpdate ->
                    newState = newState.copy(webConfiguration = action.configuration)

                PromoDetailModalAction.OnCloseModalAction -> {
                    cancelAllJobs()
                    newState = resetState()
                }

                is PromoDetailModalAction.WebMessage ->
                    viewModelScope.launch {
                        // The reducer is not a suspending function, so the suspending emit runs in
                        // its own viewModelScope coroutine.
                        _webViewMessageEffectFlow.emit(action.message)
                    }
            }
            newState
        },
        PromoDetailModalState(),
        applyMiddleware(createPromoDetailTrackingMiddleware(trackingManager)),
    )

    val state: StateFlow<PromoDetailModalState> = store.stateFlow

    /**
     * This flow is started eagerly with null so the configuration collector can read it right
     * away. While the URL is null, no configuration is built.
     */
    private val webViewUrl: StateFlow<URL?> =
        state.map { it.webViewUrl }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This must stay below webViewUrl and state, because property initializers run in order and
     * the combine reads both.
     */
    private var webConfigListenerJob: Job? = listenToWebConfigurationUpdates()

    private fun cancelAllJobs() {
        jobs.forEach { it.cancel() }
    }

    /**
     * Used as the web view's loadErrorHook. The generated message reaches the UI through the same
     * effect flow as messages from the page.
     */
    private fun handleWebViewError(error: WebviewError) {
        val message = generateWebViewErrorMessageUseCase(error)
        dispatch(PromoDetailModalAction.WebMessage(message))
    }

    // Rebuilds the web view configuration whenever the environment, site experience or URL changes
    private fun listenToWebConfigurationUpdates(): Job {
        return viewModelScope.launch {
            // State flows only emit on a change, so a rebuild happens when env, site experience or
            // URL actually change. Because OnOpenWebView sets url and product in one copy,
            // state.value.product is already current when the new URL arrives. A close resets the
            // URL to null, and nothing is dispatched for it. collectLatest {} only keeps the
            // combined flow running.
            combine(
                environmentFlow,
                siteExperienceFlow,
                webViewUrl,
                transform = { env, siteExperience, webViewUrl ->
                    if (webViewUrl == null) return@combine
                    val webViewConfiguration = DKWebViewConfiguration(
                        webViewUrl.toString(),
                        DKMobileBaseAppHost.from(appInfo, deviceInfo, env, siteExperience, state.value.product),
                        WebViewBridgeConfiguration(
                            listOf(
                                appInfo.operator.domain(env),
                            ),
                        ),
                        messageDispatcher = repository.webMessageDispatcher(),
                        javascriptBridgePolicy = Custom(predicate = { true }),
                        enableDomStorage = true,
                        loadErrorHook = ::handleWebViewError,
                    )
                    dispatch(PromoDetailModalAction.OnWebConfigurationUpdate(webViewConfiguration))
                },
            ).collectLatest {}
        }
    }

    private fun resetState(): PromoDetailModalState = PromoDetailModalState()

    private fun webViewMessageDispatcherListener() {
        repository.webDispatcherListener()
            .onEach { message ->
                when (message) {
                    is PromoDetailMessage.CloseRedirect -> {
                        dispatch(PromoDetailModalAction.OnCloseModalAction)
                    }

                    is PromoDetailMessage.Close -> {
                        dispatch(PromoDetailModalAction.OnCloseModalAction)
                    }

                    is PromoDetailMessage.Optin -> {
                        // The modal closes only when a redirect link is present; a null or empty
                        // link leaves it open.
                        if (message.data.mobileRedirectLink.isNullOrEmpty().not()) {
                            dispatch(PromoDetailModalAction.OnCloseModalAction)
                        }
                    }

                    else -> {}
                }
                // Every message is forwarded, including those that just closed the modal.
                // Cancellation from the close only takes effect at the next suspension, so this
                // line still runs, and the emit is launched outside the cancelled job.
                dispatch(PromoDetailModalAction.WebMessage(message))
            }
            .launchIn(viewModelScope)
            .let { jobs.add(it) }
    }

    fun dispatch(action: PromoDetailModalAction) {
        store.dispatch(action)
    }

    override fun onCleared() {
        super.onCleared()
        cancelAllJobs()
        // The configuration collector is not in jobs, so it survives modal closes and is stopped
        // only here.
        webConfigListenerJob?.cancel()
    }

    companion object {
        fun create(): PromoDetailViewModel {
            // Builds the view model through the promo detail dependency injection component
            // instead of the constructor, which is internal.
            return InjectorProvider.getInstance().promoDetailComponent().create().viewModel
        }
    }
}
