/*
 * Runs a fresh-download landing page through a redux store whose reducer both updates
 * FreshDownloadLandingPageState and starts side effects: opening a web view, loading promotions
 * and starting login or sign-up. The asynchronous work runs in viewModelScope and reports back by
 * dispatching further actions such as OnPromoLoaded, OnPromoError, ResetLoading and
 * OnAuthenticationComplete, so those results also pass through the tracking middleware and the
 * reducer. CTA handling writes the repository's firstLaunchSplashShown flag and the in-memory
 * ctaClicked field, and the two together decide shouldSkipComponent.
 */
package com.jalvolia.accountplatform.fdlp.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.util.UiResult
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.fdlp.auth.FdlpAuthenticationManager
import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository
import com.jalvolia.accountplatform.fdlp.domain.usecase.GetPromotionsUseCase
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.accountplatform.fdlp.presentation.FdlpWebViewActivity
import com.jalvolia.accountplatform.fdlp.presentation.action.FreshDownloadLandingPageAction
import com.jalvolia.accountplatform.fdlp.presentation.middleware.createAuthTrackingMiddleware
import com.jalvolia.accountplatform.fdlp.presentation.middleware.createTrackingMiddleware
import com.jalvolia.accountplatform.fdlp.presentation.state.FDLPPromoViewState
import com.jalvolia.accountplatform.fdlp.presentation.state.FreshDownloadLandingPageState
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.net.URL

class FreshDownloadLandingPageViewModel(
    product: String,
    private val fdlpRepository: FdlpRepository,
    private val getPromotionsUseCase: GetPromotionsUseCase,
    appInfo: APAppInfo,
    environmentFlow: StateFlow<APEnvironment>,
    trackingManager: TrackingManager,
    cookieManager: CookieManager
) : ViewModel() {

    /**
     * Holds the coroutine that collects the current login or sign-up flow. authenticate cancels
     * and awaits it before replacing it, so a new request stops the earlier collection first.
     */
    private var authJob: Job? = null
    /**
     * Starts unset, so shouldSkipComponent returns true once the stored flag is true, until a
     * Login or Sign Up in this instance sets it.
     */
    private var ctaClicked = false
    /**
     * Actions that only cause side effects return the incoming state unchanged, as do ResetLoading
     * and any unmatched action. The auth tracking middleware gets environmentFlow.value, read once
     * here, so later emissions of the flow do not reach it.
     */
    val store: Store<FreshDownloadLandingPageState> = createStore(
        reducer = { state, action ->
            when (action) {
                is FreshDownloadLandingPageAction.OnPageLoad -> {
                    // Page load changes no state. It forwards FdlpEvent.OnPageLoad to the callback
                    // carried by the action.
                    action.onEvent.invoke(FdlpEvent.OnPageLoad)
                    state
                }

                is FreshDownloadLandingPageAction.OpenTermsLink -> {
                    openLink(action.activity, action.url)
                    state
                }

                is FreshDownloadLandingPageAction.LoadPromo -> {
                    // loadPromo only launches a coroutine, so the reducer returns at once and the
                    // promo arrives later as OnPromoLoaded or OnPromoError.
                    loadPromo(action.siteExperience)
                    state
                }

                is FreshDownloadLandingPageAction.OnPromoLoaded -> {
                    state.copy(
                        promo = action.promo,
                        viewState = action.fdlpViewState
                    )
                }

                is FreshDownloadLandingPageAction.OnPromoError -> {
                    // On error only the view state changes, so any promo already held in state
                    // stays.
                    DkLog.e("FDLP","Promo failed to load: ${action.message}")
                    state.copy(
                        viewState = action.fdlpViewState
                    )
                }

                is FreshDownloadLandingPageAction.Login -> {
                    // authenticate returns right after launching its coroutine, so the CTA is
                    // recorded and the new state returned before any login result arrives.
                    authenticate(true, action.onEvent, action.authenticationManager)
                    onCtaClick(true)
                    state.copy(areButtonsEnabled = true)
                }

                is FreshDownloadLandingPageAction.SignUp -> {
                    authenticate(false, action.onEvent, action.authenticationManager)
                    onCtaClick(true)
                    state.copy(areButtonsEnabled = true)
                }

                is FreshDownloadLandingPageAction.Skip -> {
                    // Skip still marks the splash as shown but leaves ctaClicked false, so
                    // shouldSkipComponent returns true afterwards in this instance.
                    onCtaClick(false)
                    action.onEvent.invoke(FdlpEvent.OnSkip)
                    state
                }

                is FreshDownloadLandingPageAction.ResetLoading -> {
                    state
                }
                is FreshDownloadLandingPageAction.OnAuthenticationComplete -> {
                    // The buttons stay enabled once authentication completes, so a cancelled or
                    // failed login or sign-up can be tried again.
                    state.copy(areButtonsEnabled = true)
                }

                else -> state
            }
        },
        initialState = FreshDownloadLandingPageState(
            operator = appInfo.operator
        ),
        enhancer = applyMiddleware(
            createTrackingMiddleware(product, trackingManager),
            createAuthTrackingMiddleware(
                product,
                trackingManager,
                cookieManager,
                environmentFlow.value,
                appInfo.operator
            )
        )
    )

    private fun authenticate(
        isLogin: Boolean,
        onEvent: (FdlpEvent) -> Unit,
        authenticationManager: FdlpAuthenticationManager
    ) {
        viewModelScope.launch {
            // Cancel any existing auth job to prevent concurrent authentication
            authJob?.let {
                it.cancelAndJoin()
            }

            // The inner launch is a child of the outer coroutine, and its Job is the one the next
            // call cancels.
            authJob = launch {
                val flow = if (isLogin) {
                    authenticationManager.login()
                } else {
                    authenticationManager.signUp()
                }
                // Collection suspends until the flow ends or the job is cancelled. InitiateLogin
                // and LoginCompleted become store actions, and all other results are ignored.
                flow.collect { loginState ->
                    when (loginState) {
                        is LoginResult.InitiateLogin -> {
                            store.dispatch(FreshDownloadLandingPageAction.ResetLoading)
                        }

                        is LoginResult.LoginCompleted -> {
                            // Carries isLogin, the result and the caller's onEvent callback into
                            // the store, where the reducer re-enables the buttons.
                            store.dispatch(
                                FreshDownloadLandingPageAction.OnAuthenticationComplete(
                                    isLogin,
                                    loginState.result,
                                    onEvent
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job, which the reducer ignores.
     */
    private fun loadPromo(siteExperience: String) = viewModelScope.launch {
        when (val result = getPromotionsUseCase.invoke(siteExperience)) {
            is UiResult.Success -> {
                // A Success with null data still counts as loaded: orEmpty turns the promo into an
                // empty value and the view state becomes SUCCESS.
                onActionEvent(
                    FreshDownloadLandingPageAction.OnPromoLoaded(
                        result.data.orEmpty(),
                        FDLPPromoViewState.SUCCESS
                    )
                )
            }

            is UiResult.Error<*> -> {
                onActionEvent(
                    FreshDownloadLandingPageAction.OnPromoError(
                        message = result.errorMessage,
                        errorStackTrace = result.errorStackTrace,
                        exception = result.exceptionType.toString(),
                        fdlpViewState = FDLPPromoViewState.ERROR
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Persists firstLaunchSplashShown as true for every CTA, whatever value ctaClicked receives.
     */
    private fun onCtaClick(ctaClicked: Boolean) {
        this.ctaClicked = ctaClicked
        fdlpRepository.firstLaunchSplashShown = true
    }

    private fun openLink(activity: Activity, url: URL) {
        // Passes the URL as a string extra under the key "url" to FdlpWebViewActivity, which is
        // started from the activity supplied in the action.
        val intent = Intent(activity, FdlpWebViewActivity::class.java).apply {
            putExtra("url", url.toString())
        }
        activity.startActivity(intent)
    }

    fun onActionEvent(action: FreshDownloadLandingPageAction) {
        store.dispatch(action)
    }

    /**
     * Example: after Skip, ctaClicked is false and the stored flag is true, so this returns true.
     * After Login or Sign Up, ctaClicked is true, so it returns false. If the stored flag is
     * false, it returns false.
     */
    fun shouldSkipComponent(): Boolean {
        return !ctaClicked && fdlpRepository.firstLaunchSplashShown
    }

    companion object {
        /**
         * Builds the ViewModel through the injector's fdlp component, passing product to the
         * component factory. The remaining constructor arguments come from that graph.
         */
        fun create(product: String): FreshDownloadLandingPageViewModel {
            return InjectorProvider.getInstance()
                .fdlpComponent()
                .create(product)
                .viewModel
        }
    }
}
