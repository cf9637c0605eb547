/*
 * Runs the rewards page as a redux-style store whose reducer handles only RewardsPageAction.
 * Actions reach it from the UI through onAction, from host events through handleRewardPageEvents,
 * and from three listeners started in init. Auth changes set the login flag; environment, site,
 * product and tab changes rebuild the web view configuration; and bridge messages about promotions
 * ask PromotionsManager to refresh every promo view. The UI reads the result from state.
 */
package com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.core.event.RewardsPageEvent
import com.jalvolia.marketingplatformsdk.core.extension.domain
import com.jalvolia.marketingplatformsdk.core.extension.from
import com.jalvolia.marketingplatformsdk.core.extension.subDomain
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.RewardsParseOpenNewWebviewUseCase
import com.jalvolia.marketingplatformsdk.rewards.presentation.action.RewardsPageAction
import com.jalvolia.marketingplatformsdk.rewards.presentation.middleware.RewardsPageTrackingMiddleware
import com.jalvolia.marketingplatformsdk.rewards.state.RewardPageTabType
import com.jalvolia.marketingplatformsdk.rewards.state.RewardsPageState
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.redux.Action
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * View model of the rewards page: the selected tab (Reward Center or Dynasty), the micro-frontend
 * web view configuration for that tab, and the error state. Built by [RewardsPageViewModel.create]
 * through the rewards page component.
 */
internal class RewardsPageViewModel(
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val environmentFlow: StateFlow<@JvmWildcard Environment>,
    private val authFlow: StateFlow<MPAuthEvent>,
    private val promotionsManager: PromotionsManager,
    private val repository: RewardsPageRepository,
    private val generateProductBaseUrl: GenerateProductBaseUrl,
    trackingManager: TrackingManager,
    private val rewardsParseOpenNewWebViewUseCase: RewardsParseOpenNewWebviewUseCase,
    private val generateRewardPageWebViewErrorMessageUseCase: GenerateRewardPageWebViewErrorMessageUseCase,
) : ViewModel() {

    /**
     * Any action that is not a RewardsPageAction leaves the state as it was. The initial state has
     * no product, so no web configuration exists until OnProductUpdate arrives. Every dispatch
     * also passes the tracking middleware built from trackingManager.
     */
    private val store = createStore(
        { previousState: RewardsPageState, action: Action ->
            (action as? RewardsPageAction)?.let { reduce(previousState, it) } ?: previousState
        },
        RewardsPageState(product = null),
        applyMiddleware(RewardsPageTrackingMiddleware()(trackingManager)),
    )

    /**
     * The same flow feeds the web-configuration listener, so state changes can trigger rebuilds.
     */
    val state: StateFlow<RewardsPageState> = store.stateFlow

    /**
     * Messages the micro-frontend posts through the bridge, for the page to act on.
     */
    val messageFlow: Flow<RewardsPageMessage> = repository.webDispatcherListener()

    /**
     * The listeners use store and messageFlow, which are set up by the initialisers above. Kotlin
     * runs those in order, so moving this block above them would start the listeners with null
     * fields.
     */
    init {
        // authFlow is a StateFlow, so the current auth state is dispatched as soon as collection
        // starts, not only on the next change.
        listenToAuthEvents()
        // This listener stays idle until an OnProductUpdate gives the state a product.
        listenToWebConfigurationUpdates()
        listenToPromotionUpdates()
    }

    /**
     * Dispatch comes first, so the middleware records the action even when its only effect is the
     * refresh below.
     */
    fun onAction(action: RewardsPageAction) {
        store.dispatch(action)
        // The reducer has no case for OnRefreshPromotions and leaves the state unchanged, so this
        // refresh is all the action does.
        if (action is RewardsPageAction.OnRefreshPromotions) {
            promotionsManager.refreshAllCarousels()
        }
    }

    /**
     * Records what the page reports to its host, so each reported event is also tracked.
     */
    fun handleRewardPageEvents(event: RewardsPageEvent) {
        // None of the actions sent here has a reducer case, so the state does not change and the
        // middleware is what sees them. Events not listed are dropped.
        when (event) {
            is RewardsPageEvent.OnUserRedirect ->
                if (event.isButtonRedirect) {
                    // A button redirect carries only the link; other redirects also carry the
                    // promotion id.
                    onAction(RewardsPageAction.OnButtonRedirect(event.mobileRedirectLink))
                } else {
                    onAction(RewardsPageAction.OnRedirect(event.promotionId, event.mobileRedirectLink))
                }

            is RewardsPageEvent.Login -> onAction(RewardsPageAction.OnLoginInitiated)
            is RewardsPageEvent.OnMicroFrontEndLoaded ->
                onAction(RewardsPageAction.OnMicroFrontendLoaded(event.microFrontendLoadedUrl))

            is RewardsPageEvent.OnPromoOptIn -> onAction(RewardsPageAction.OnOptInInitiated(event.promotionId))
            is RewardsPageEvent.OnPromoDetailOpen -> onAction(RewardsPageAction.OnOpenDetailView(event.url))
            is RewardsPageEvent.OnDynastyHubCrownsRedeemed ->
                onAction(RewardsPageAction.OnDynastyCrownsRedeemed(state.value.webConfiguration?.url.orEmpty()))

            else -> {}
        }
    }

    /**
     * Pure copy-based reducer. OnNewWebViewOpened sets openNewWebViewUrl back to null, so
     * dispatching the same URL again produces a new state value instead of an equal one that
     * StateFlow would not emit. OnAuthUpdate sets isLoggedIn only for MPAuthEvent.LoggedIn; every
     * other auth event sets it to false.
     */
    private fun reduce(state: RewardsPageState, action: RewardsPageAction): RewardsPageState =
        when (action) {
            is RewardsPageAction.OnDynastySelected -> state.copy(selectedTab = RewardPageTabType.DYNASTY)
            is RewardsPageAction.OnRewardCenterSelected -> state.copy(selectedTab = RewardPageTabType.REWARDS_CENTER)
            is RewardsPageAction.OnReloadWebview -> state.copy(showError = false)
            is RewardsPageAction.OnWebviewError -> state.copy(showError = true)
            is RewardsPageAction.OnNewWebViewOpened -> state.copy(openNewWebViewUrl = null)
            is RewardsPageAction.OnOpenNewWebviewUrl -> state.copy(openNewWebViewUrl = action.url)
            // Unparsable payloads open nothing.
            is RewardsPageAction.OnOpenNewWebview ->
                rewardsParseOpenNewWebViewUseCase(action.json)
                    ?.let { state.copy(openNewWebViewUrl = it.url) }
                    ?: state

            is RewardsPageAction.OnAuthUpdate -> state.copy(isLoggedIn = action.authEvent is MPAuthEvent.LoggedIn)
            is RewardsPageAction.OnProductUpdate -> state.copy(product = action.product)
            is RewardsPageAction.OnWebConfigurationUpdate ->
                state.copy(webConfiguration = action.configuration, baseUrl = action.baseUrl)

            is RewardsPageAction.OnPromotionIdUpdated -> state.copy(promotionId = action.promotionId)
            is RewardsPageAction.OnDeeplinkUpdated -> state.copy(deeplink = action.deeplink)
            else -> state
        }

    private fun listenToAuthEvents() {
        authFlow
            .onEach { store.dispatch(RewardsPageAction.OnAuthUpdate(it)) }
            .launchIn(viewModelScope)
    }

    /**
     * An opted-in or updated promotion changes what every promo view shows.
     */
    private fun listenToPromotionUpdates() {
        // Only PromotionOptedIn and UpdatePromotions trigger a refresh. They call the manager
        // directly, not onAction, so no action is dispatched or tracked for them.
        messageFlow
            .onEach { message ->
                when (message) {
                    is RewardsPageMessage.PromotionOptedIn,
                    is RewardsPageMessage.UpdatePromotions -> promotionsManager.refreshAllCarousels()

                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Rebuilds the web view configuration whenever the environment, the site experience, the
     * product or the selected tab changes. Nothing is built before the product is known.
     */
    private fun listenToWebConfigurationUpdates() {
        // The product and tab are passed through distinctUntilChanged. Without it, the state
        // change caused by OnWebConfigurationUpdate would re-enter this combine and rebuild the
        // configuration without end. Changes to other fields, such as showError, cause no rebuild
        // either.
        combine(
            environmentFlow,
            siteExperienceFlow,
            state.map { it.product to it.selectedTab }.distinctUntilChanged(),
        ) { environment, siteExperience, (product, selectedTab) ->
            if (product == null) return@combine
            // The tab path is added to the base URL with no separator, so for a base B and a tab
            // path P the page loads B+P.
            val baseUrl = generateProductBaseUrl(product.subDomain(), appInfo.operator)
            // The bridge is configured with the operator's domain for the current environment.
            // Load failures are sent to handleWebViewError, and the message dispatcher is asked of
            // the repository on each rebuild.
            val configuration = DKWebViewConfiguration(
                url = baseUrl + selectedTab.url,
                appHost = DKMobileBaseAppHost.from(appInfo, deviceInfo, environment, siteExperience, product),
                webViewBridgeConfiguration = WebViewBridgeConfiguration(
                    listOf(appInfo.operator.domain(environment)),
                ),
                messageDispatcher = repository.webMessageDispatcher(),
                javascriptBridgePolicy = Custom { true },
                enableDomStorage = true,
                loadErrorHook = ::handleWebViewError,
            )
            // The configuration and its base URL go into the state in one action, so the two
            // fields always change together.
            store.dispatch(RewardsPageAction.OnWebConfigurationUpdate(configuration, baseUrl))
        }.launchIn(viewModelScope)
    }

    private fun handleWebViewError(error: WebviewError) {
        // Sent through onAction, so the failure sets showError and is also tracked. The message
        // produced by the use case travels in the action.
        onAction(RewardsPageAction.OnWebviewError(generateRewardPageWebViewErrorMessageUseCase(error)))
    }

    companion object {
        /**
         * Reaches the graph through the InjectorProvider singleton and creates a new rewards
         * component on each call.
         */
        fun create(): RewardsPageViewModel =
            InjectorProvider.getInstance().rewardsComponent().create().getViewModel()
    }
}
