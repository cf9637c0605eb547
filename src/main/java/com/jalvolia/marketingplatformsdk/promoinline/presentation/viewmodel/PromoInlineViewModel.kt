/*
 * Drives one inline promotion slot through a redux-style store. UI code calls dispatch, the
 * reducer computes the next PromoInlineState, and the store exposes it as state. A postware hook
 * starts a promotion query when a mount changes product, zone or card count, or when a refresh
 * arrives while mounted. Query and opt-in results come back as flows, and each emission is turned
 * into another dispatched action, so every state change in this class goes through the reducer.
 * Opt-in outcomes are also sent as one-off effects on promoOptEffect. A success and some failures
 * ask PromotionsManager to refresh all carousels, and its refreshFlow in turn dispatches
 * OnRefreshInline here.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.event.PromoOptEffect
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.promoinline.di.DaggerPromoInlineComponent
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionsQueryInfo
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.OptInStatus
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.GetPromotionForInlineUseCase
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoInlineOptInUseCase
import com.jalvolia.marketingplatformsdk.promoinline.middleware.PromoInlineTrackingMiddleware
import com.jalvolia.marketingplatformsdk.promoinline.presentation.action.PromoInlineAction
import com.jalvolia.marketingplatformsdk.promoinline.presentation.state.PromoInlineState
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.marketingplatformsdk.redux.createStore
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PromoInlineViewModel(
    appInfo: AppInfo,
    promoInlineTrackingMiddleware: PromoInlineTrackingMiddleware,
    private val getPromotionForInlineUseCase: GetPromotionForInlineUseCase,
    private val promoInlineOptInUseCase: PromoInlineOptInUseCase,
    private val promotionsManager: PromotionsManager,
) : ViewModel() {

    /**
     * Each kind of flow keeps at most one running collection. Starting a new one cancels the
     * previous job, so results from an older request stop arriving.
     */
    private var handlePromotionQueryJob: Job? = null
    private var handleOptInActionJob: Job? = null

    private val store: Store<PromoInlineState>
    /**
     * Created with default settings, so it has no replay and no buffer. An effect emitted while
     * nobody collects is lost, and with collectors present, emit suspends until they have received
     * it.
     */
    private val _promoOptEffect = MutableSharedFlow<PromoOptEffect>()
    internal val promoOptEffect: SharedFlow<PromoOptEffect> = _promoOptEffect.asSharedFlow()
    val state: StateFlow<PromoInlineState>

    init {
        // Starting from NOT_MOUNTED guarantees that the first OnInlineMounted passes shouldMount,
        // which moves the state to loading and starts a query.
        val initialState = PromoInlineState(
            operator = appInfo.operator,
            viewState = PromoViewState.NOT_MOUNTED
        )

        store = createStore(
            reducer = { state: PromoInlineState, action: Action ->
                // Only inline actions change the state; anything else keeps it as is
                val promoAction = action as? PromoInlineAction
                if (promoAction != null) reducer(state, promoAction) else state
            },
            initialState = initialState,
            enhancer = applyMiddleware(promoInlineTrackingMiddleware.invoke()),
            postware = { lastState: PromoInlineState, newState: PromoInlineState, action: Action ->
                if (action is PromoInlineAction.OnInlineMounted && shouldMount(lastState, action)) {
                    // shouldMount is checked against lastState, the same test the reducer applied,
                    // so a query starts only when the reducer actually remounted. newState already
                    // holds the action's product, zone and filter for the query.
                    handlePromotionQuery(newState)
                }

                if (action is PromoInlineAction.OnRefreshInline && newState.viewState != PromoViewState.NOT_MOUNTED) {
                    // Refreshes are ignored until the first mount, because before that the state
                    // holds no product or zone supplied by the UI.
                    handlePromotionQuery(newState)
                }
            }
        )
        state = store.stateFlow

        // Started in init so refresh events reach this inline for the ViewModel's whole lifetime.
        // Collection ends when viewModelScope is cancelled.
        listenToGlobalRefreshEvents()
    }

    /**
     * Receives the state from before OnOptInInitiated. Both the OptingIn mark and the NotOptedIn
     * rollback are built from that snapshot's promos list, so later changes to promos are not
     * reflected in them.
     */
    private fun handleOptInAction(
        state: PromoInlineState,
        promotionId: Int,
        properties: PromotionAnalyticsProperties? = null
    ) {
        handleOptInActionJob?.cancel()

        val optInFlow = promoInlineOptInUseCase(
            product = state.product,
            promotionId = promotionId,
            zone = state.zone
        )
        handleOptInActionJob = optInFlow.onEach { result ->
            when (result) {
                is UiResult.Loading -> {
                    // Marks only the chosen promotion as OptingIn and leaves every other card
                    // untouched.
                    dispatch(
                        PromoInlineAction.OnOptInAttempted(
                            InlinePromotions(
                                setOptInStatusForPromo(
                                    state.promos.items,
                                    promotionId,
                                    OptInStatus.OptingIn
                                )
                            ),
                            analyticsProperties = properties
                        )
                    )
                }
                is UiResult.Success -> {
                    // Launching a separate coroutine lets onEach return without waiting for effect
                    // collectors. Inside it, the Success effect is emitted first, then the
                    // carousels are refreshed, then OnOptInSucceeded is dispatched.
                    viewModelScope.launch {
                        _promoOptEffect.emit(
                            PromoOptEffect.Success(
                                promotionId
                            )
                        )
                        promotionsManager.refreshAllCarousels()
                        dispatch(PromoInlineAction.OnOptInSucceeded(analyticsProperties = properties))
                    }
                }
                is UiResult.UIException -> {
                    viewModelScope.launch {
                        _promoOptEffect.emit(
                            when (result.errorType) {
                                // Carries the promotion id and zone. Unlike Archived, Ineligible
                                // and Paused, this case does not refresh the carousels.
                                ErrorType.Unauthorized -> PromoOptEffect.RequiresAuth(
                                    promotionId = promotionId,
                                    zone = state.zone
                                )
                                // The refresh call runs while the when expression is being
                                // evaluated, so for these three cases the carousels are refreshed
                                // before the failure effect is emitted.
                                ErrorType.Archived -> {
                                    promotionsManager.refreshAllCarousels()
                                    PromoOptEffect.Failed.Unavailable
                                }
                                ErrorType.Ineligible -> {
                                    promotionsManager.refreshAllCarousels()
                                    PromoOptEffect.Failed.Ineligible
                                }
                                ErrorType.Paused -> {
                                    promotionsManager.refreshAllCarousels()
                                    PromoOptEffect.Failed.Paused
                                }
                                else -> {
                                    // Any unlisted error type becomes UnknownError, with no
                                    // carousel refresh.
                                    PromoOptEffect.Failed.UnknownError
                                }
                            }
                        )

                        // Every failure, whatever its type, resets the promotion to NotOptedIn in
                        // the snapshot list. This undoes the OptingIn mark set on Loading.
                        dispatch(
                            PromoInlineAction.OnOptInFailed(
                                promos = InlinePromotions(
                                    setOptInStatusForPromo(
                                        state.promos.items,
                                        promotionId,
                                        OptInStatus.NotOptedIn
                                    )
                                ),
                                exception = result.exception,
                                analyticsProperties = properties
                            )
                        )
                    }
                }
                is UiResult.Error -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds the query from the product, zone and inlineIdFilter of the given state. Loading,
     * Success and Error emissions map to the loading, set and error actions. UIException is
     * ignored here, which is the reverse of the opt-in flow, where Error is ignored.
     */
    private fun handlePromotionQuery(state: PromoInlineState) {
        handlePromotionQueryJob?.cancel()

        val promotionsFlow = getPromotionForInlineUseCase(
            InlinePromotionsQueryInfo(
                product = state.product,
                zone = state.zone,
                inlineIdFilter = state.inlineIdFilter
            )
        )

        handlePromotionQueryJob = promotionsFlow.onEach { result ->
            when (result) {
                is UiResult.Loading -> dispatch(PromoInlineAction.OnPromoInlineLoading)
                is UiResult.Success -> dispatch(PromoInlineAction.OnSetPromoInline(result.data))
                is UiResult.Error -> dispatch(
                    PromoInlineAction.OnPromoInlineError(
                        result.message,
                        result.stackTrace
                    )
                )
                is UiResult.UIException -> Unit
            }
        }.launchIn(viewModelScope)
    }

    private fun listenToGlobalRefreshEvents() {
        viewModelScope.launch {
            promotionsManager.refreshFlow.collect {
                dispatch(PromoInlineAction.OnRefreshInline)
            }
        }
    }

    /**
     * True when nothing is mounted yet, or when product, zone or totalPromoCards differs from the
     * action. For example, a second mount with the same three values changes nothing. A change
     * only in inlineIdFilter does not count as a new mount.
     */
    private fun shouldMount(
        previousState: PromoInlineState,
        action: PromoInlineAction.OnInlineMounted
    ) =
        previousState.viewState == PromoViewState.NOT_MOUNTED ||
                previousState.product != action.product ||
                previousState.zone != action.zone ||
                previousState.totalPromoCards != action.totalPromoCards

    /**
     * Returns a new state for every PromoInlineAction. Because the when is exhaustive, adding an
     * action requires adding a branch here.
     */
    private fun reducer(previousState: PromoInlineState, action: PromoInlineAction): PromoInlineState =
        when (action) {
            is PromoInlineAction.OnInlineMounted -> {
                if (shouldMount(previousState, action)) {
                    previousState.copy(
                        product = action.product,
                        viewState = PromoViewState.IS_LOADING,
                        isVisible = true,
                        totalPromoCards = action.totalPromoCards,
                        inlineIdFilter = action.inlineIdFilter,
                        zone = action.zone,
                    )
                } else {
                    previousState
                }
            }
            is PromoInlineAction.OnSetPromoInline -> {
                // An empty result still reaches SUCCESS but hides the inline. For example, a query
                // returning zero items gives viewState SUCCESS with isVisible false.
                previousState.copy(
                    promos = action.promos,
                    viewState = PromoViewState.SUCCESS,
                    isVisible = action.promos.items.isNotEmpty(),
                )
            }
            is PromoInlineAction.OnUserRedirect,
            is PromoInlineAction.OnOptInSucceeded -> {
                previousState
            }
            is PromoInlineAction.OnPromoInlineLoading -> {
                previousState.copy(
                    viewState = PromoViewState.IS_LOADING,
                )
            }
            is PromoInlineAction.OnPromoInlineError -> {
                // On a query error, viewState becomes ERROR and isVisible becomes false, while the
                // last promos list is kept in the state.
                previousState.copy(
                    viewState = PromoViewState.ERROR, isVisible = false,

                    )
            }
            is PromoInlineAction.OnOptInAttempted -> {
                // Both opt-in updates set SUCCESS, so a card list that is already shown stays on
                // screen during and after the attempt.
                previousState.copy(promos = action.promos, viewState = PromoViewState.SUCCESS)
            }
            is PromoInlineAction.OnOptInFailed -> {
                previousState.copy(promos = action.promos, viewState = PromoViewState.SUCCESS)
            }
            is PromoInlineAction.OnOptInInitiated -> {
                // Starting the opt-in is a side effect inside the reducer, and the state is
                // returned unchanged. Visible changes come only from the actions that the opt-in
                // flow dispatches later.
                handleOptInAction(
                    previousState, action.promotionId,
                    action.analyticsProperties
                )
                previousState
            }
            is PromoInlineAction.OnPromoImpressed -> previousState
            is PromoInlineAction.OnRefreshInline -> previousState
            is PromoInlineAction.OnSetDetailView -> {
                previousState.copy(
                    showDetailView = action.showDetailView,
                    redirectUrl = action.redirectUrl
                )
            }
            is PromoInlineAction.OnDetailViewClose -> {
                // Closing the detail view also resets redirectUrl to an empty string.
                previousState.copy(showDetailView = false, redirectUrl = "")
            }
        }

    /**
     * Returns a new list in the same order. Every item with a matching promotionId gets the new
     * status. If no item matches, the items are returned as they were.
     */
    private fun setOptInStatusForPromo(
        promos: List<InlinePromotionModel>,
        promotionId: Int,
        optInStatus: OptInStatus
    ) = promos.map {
        if (it.promotionId == promotionId) {
            it.copy(optInStatus = optInStatus)
        } else {
            it
        }
    }

    /**
     * This is the entry point for UI actions, and the internal flows use it too. Each call goes
     * through the tracking middleware, the reducer and the postware.
     */
    fun dispatch(action: PromoInlineAction) {
        store.dispatch(action)
    }

    companion object {
        /**
         * Builds a PromoInlineComponent from the InjectorProvider instance and returns the
         * ViewModel that the component provides.
         */
        fun create(): PromoInlineViewModel {
            val component =
                DaggerPromoInlineComponent.factory().create(InjectorProvider.getInstance())
            return component.getViewModel()
        }
    }
}
