/*
 * Builds the web view configuration for a refer-a-friend screen and keeps it in a redux store.
 * Each store state is mapped to a referral URL from the repository, and that URL is combined with
 * the current environment and site experience. The combined values become a configuration that is
 * dispatched back into the store. create() must set the companion product before the instance is
 * built, because construction copies it. Web view load errors become messages that are kept in the
 * state as the current message.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.domain
import com.jalvolia.marketingplatformsdk.core.extension.from
import com.jalvolia.marketingplatformsdk.core.extension.subDomain
import com.jalvolia.marketingplatformsdk.core.networking.model.SubDomain
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository
import com.jalvolia.marketingplatformsdk.referafriend.domain.usecase.GenerateWebViewErrorMessageUseCase
import com.jalvolia.marketingplatformsdk.referafriend.presentation.action.ReferAFriendAction
import com.jalvolia.marketingplatformsdk.referafriend.presentation.state.ReferAFriendState
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.net.URL

internal class ReferAFriendWebViewViewModel(
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val environmentFlow: StateFlow<Environment>,
    private val generateWebViewErrorMessageUseCase: GenerateWebViewErrorMessageUseCase,
    private val repository: ReferAFriendRepository
) : ViewModel() {

    companion object {
        /**
         * Shared by every instance; each view model copies it once during construction, so a
         * later create() does not change the product of existing instances.
         */
        var product: MPProduct? = null

        /**
         * The product is assigned before the injector supplies the view model, so the new instance
         * reads this value into instanceProduct.
         */
        fun create(mProduct: MPProduct): ReferAFriendWebViewViewModel {
            product = mProduct
            return InjectorProvider.getInstance().referAFriendComponent().create().viewModel
        }

        /**
         * Returns null when create() has not yet set a product.
         */
        fun getProductSubDomain(): SubDomain? {
            return product?.subDomain()
        }
    }

    private val instanceProduct: MPProduct? = product

    private val jobs: List<Job> = mutableListOf()

    /**
     * Only these four actions produce a new state; any other action returns the state unchanged.
     * OnNewWebViewOpened sets openNewWebViewUrl back to null after OnOpenNewWebView set it.
     */
    internal val store: Store<ReferAFriendState> = createStore(
        reducer = { state: ReferAFriendState, action: Action ->
            val newState = when (action) {
                is ReferAFriendAction.OnWebConfigurationUpdate -> state.copy(webConfiguration = action.configuration)
                is ReferAFriendAction.WebMessage -> state.copy(currentMessage = action.message)
                is ReferAFriendAction.OnOpenNewWebView -> state.copy(openNewWebViewUrl = action.url)
                is ReferAFriendAction.OnNewWebViewOpened -> state.copy(openNewWebViewUrl = null)
                else -> state
            }

            newState
        },
        initialState = ReferAFriendState()
    )

    val state = store.stateFlow
    /**
     * Starts eagerly with null and rebuilds the URL on every state emission, including emissions
     * caused by this class's own configuration updates. As a StateFlow, it passes on a new value
     * only when it is not equal to the current one.
     */
    private val webViewUrl = state.map {
        URL(repository.generateReferUrl(instanceProduct?.subDomain()))
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Must be initialized after webViewUrl and store, since Kotlin runs property initializers in
     * declaration order and the listener reads both.
     */
    private var webConfigListenerJob: Job? = listenToWebConfigurationUpdates()

    private fun cancelAllJobs() {
        jobs.forEach {
            it.cancel()
        }
    }

    /**
     * Passed to the configuration as its loadErrorHook, so a load failure ends up in
     * state.currentMessage.
     */
    private fun handleWebViewError(error: WebviewError) {
        val message = generateWebViewErrorMessageUseCase(error)
        dispatch(ReferAFriendAction.WebMessage(message))
    }

    private fun listenToWebConfigurationUpdates(): Job {
        return viewModelScope.launch {
            // combine emits nothing until all three flows have a value, and filterNotNull drops
            // webViewUrl's initial null. After that, a change in any of the three builds a new
            // configuration.
            combine(environmentFlow, siteExperienceFlow, webViewUrl.filterNotNull()) { environment, experience, url ->
                val dkUrl = url.toString()
                val appHost = DKMobileBaseAppHost.from(
                    appInfo = appInfo,
                    deviceInfo = deviceInfo,
                    environment = environment,
                    siteExperience = experience,
                    product = instanceProduct
                )

                // Only the operator's domain for the current environment is listed as an enabled
                // bridge host.
                val bridgeConfiguration = WebViewBridgeConfiguration(
                    enabledHosts = listOf(
                        appInfo.operator.domain(environment)
                    )
                )

                val webConfiguration = DKWebViewConfiguration(
                    url = dkUrl,
                    appHost = appHost,
                    webViewBridgeConfiguration = bridgeConfiguration,
                    messageDispatcher = WebMessageDispatcher(),
                    javascriptBridgePolicy = Custom { true },
                    enableDomStorage = true,
                    loadErrorHook = this@ReferAFriendWebViewViewModel::handleWebViewError
                )

                // The combine lambda dispatches this update as its side effect. The empty collect
                // below is what subscribes to the combined flow and keeps it running.
                dispatch(ReferAFriendAction.OnWebConfigurationUpdate(webConfiguration))
            }.collect { }
        }
    }

    fun dispatch(action: ReferAFriendAction) {
        store.dispatch(action)
    }

    /**
     * viewModelScope is also cancelled when the view model is cleared, which stops the listener
     * and the eager webViewUrl sharing.
     */
    override fun onCleared() {
        super.onCleared()
        cancelAllJobs()
        webConfigListenerJob?.cancel()
    }
}
