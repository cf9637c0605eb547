/*
 * Provides the authentication graph to Dagger, centred on a redux store of AuthenticationState
 * that AppAuthenticationManager wraps together with AuthenticationInitializer and the
 * RefreshIdentityService from NetworkModule. Actions dispatched to the store pass through the
 * middleware handed to applyMiddleware: a pass-through wrapper, tracking via MbTracker, the auth
 * flow, the logout flow, then user-identity handling with GeoAppManager. The reducer itself reacts
 * only to UpdateUser and ClearUserData; the rest of the work lives in the middleware.
 * TrackingHelper feeds all three trackers; the login and signup trackers also take both metrics
 * managers, and the auth flow middleware takes an AuthMetricsManager.
 */
package com.jalvolia.mobilebase.authentication.di

import android.content.Context
import com.jalvolia.accountplatform.AccountPlatformSession
import com.jalvolia.accountplatform.core.model.SubDomain
import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.app.ProductInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager
import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository
import com.jalvolia.mobilebase.authentication.domain.tracker.AuthTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.LoginTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.SignupTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.IAuthTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ILoginTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ISignupTracker
import com.jalvolia.mobilebase.authentication.domain.usecase.ManuallyClearCookiesUseCase
import com.jalvolia.mobilebase.authentication.manager.AppAuthenticationManager
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationInitializer
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthFlowMiddleware
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationActions
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.LoginCookieSettings
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.createUpdateOrClearUserIdentityFlowMiddleware
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.createLogoutFlowMiddleware
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.trackingMiddleware
import com.jalvolia.mobilebase.authentication.repository.AuthenticationRepositoryImpl
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.util.TrackingProvider
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * No provider here carries a scope annotation; the component keeps one AuthenticationManager and
 * one LogoutManager for the app and builds a fresh instance of the others for every injection
 * point, the store and AuthMetricsManager among them.
 */
@Module
class AuthenticationModule {

    /**
     * The general auth tracker needs only TrackingHelper; unlike the login and signup trackers
     * below, it gets no metrics managers.
     */
    @Provides
    fun providesAuthTracker(trackingHelper: TrackingHelper): IAuthTracker = AuthTracker(trackingHelper)

    /**
     * LoginTracker combines event tracking with both metrics managers; within one store, the same
     * tracker instance goes to both the auth flow and the logout flow middleware.
     */
    @Provides
    fun providesLoginTracker(
        trackingHelper: TrackingHelper,
        authMetricsManager: AuthMetricsManager,
        appMetricsManager: AppMetricsManager
    ): ILoginTracker = LoginTracker(trackingHelper, authMetricsManager, appMetricsManager)

    /**
     * Built from the same three inputs as the login tracker; the store passes it only to the auth
     * flow middleware.
     */
    @Provides
    fun providesSignupTracker(
        trackingHelper: TrackingHelper,
        authMetricsManager: AuthMetricsManager,
        appMetricsManager: AppMetricsManager
    ): ISignupTracker = SignupTracker(trackingHelper, authMetricsManager, appMetricsManager)

    /**
     * Has no constructor inputs; the store hands one to the auth flow middleware, and the login
     * and signup trackers each take one as well.
     */
    @Provides
    fun providesAuthMetricsManager(): AuthMetricsManager = AuthMetricsManager()

    /**
     * Pairs the application Context with ProductInfo; the repository receives it alongside the
     * session provider.
     */
    @Provides
    fun providesAuthenticationUtils(
        context: Context,
        productInfo: ProductInfo
    ): AuthenticationUtils = AuthenticationUtils(context, productInfo)

    /**
     * Unwraps trackingCoordinator from the TrackingProvider, so TrackingHelper depends only on the
     * coordinator, together with the injected CoroutineScope.
     */
    @Provides
    fun providesTrackingHelper(
        trackingProvider: TrackingProvider,
        scope: CoroutineScope
    ): TrackingHelper = TrackingHelper(trackingProvider.trackingCoordinator, scope)

    /**
     * The session arrives as a Provider, so the repository can defer building an
     * AccountPlatformSession until it calls get(); each get() goes through provideAccountPlatform.
     */
    @Provides
    fun provideAuthenticationRepository(
        context: Context,
        accountPlatformSession: Provider<AccountPlatformSession>,
        authenticationUtils: AuthenticationUtils,
        featureConfigurationCoordinator: FeatureConfigurationCoordinator
    ): AuthenticationRepository =
        AuthenticationRepositoryImpl(
            context,
            accountPlatformSession,
            authenticationUtils,
            featureConfigurationCoordinator
        )

    /**
     * Binds the AuthenticationManager interface to AppAuthenticationManager, which receives the
     * store from providesAuthenticationStore, the initializer and the token refresh service.
     */
    @Provides
    fun providesAuthenticationManager(
        authStore: Store<AuthenticationState>,
        appConfigManager: AppConfigManager,
        authenticationInitializer: AuthenticationInitializer,
        refreshIdentityService: RefreshIdentityService
    ): AuthenticationManager =
        AppAuthenticationManager(authStore, appConfigManager, authenticationInitializer, refreshIdentityService)

    @Provides
    fun provideAccountPlatform(): AccountPlatformSession = AccountPlatformSession()

    /**
     * The reducer changes state for just two actions. UpdateUser copies the state with the
     * action's userIdentity. ClearUserData replaces the whole state with a fresh one: its domain
     * comes from the MYACCOUNT subdomain, its third argument is null and its fourth is the
     * action's isLogoutFailed. Every other action returns the state unchanged. The initial state
     * instead uses the "api" subdomain, null and false, and is computed once when the store is
     * made. The ClearUserData domain reads the current environment each time it is reduced. So a
     * ClearUserData whose isLogoutFailed is true yields the MYACCOUNT domain for the environment
     * active at that moment, with the flag true.
     */
    @Provides
    fun providesAuthenticationStore(
        authenticationRepository: AuthenticationRepository,
        logoutManager: LogoutManager,
        cookieJar: DkMobileBaseCookieJar,
        gson: Gson,
        loginCookieSettings: LoginCookieSettings,
        appConfigManager: AppConfigManager,
        productInfo: ProductInfo,
        geoAppManager: GeoAppManager,
        authTracker: IAuthTracker,
        loginTracker: ILoginTracker,
        signupTracker: ISignupTracker,
        authMetricsManager: AuthMetricsManager,
        mbTracker: MbTracker,
        manuallyClearCookiesUseCase: ManuallyClearCookiesUseCase
    ): Store<AuthenticationState> =
        createStore<AuthenticationState>(
            { state, action ->
                when (action) {
                    is AuthenticationActions.UpdateUser -> state.copy(userIdentity = action.userIdentity)
                    is AuthenticationActions.ClearUserData ->
                        AuthenticationState(
                            cookieJar,
                            productInfo.getDomain(SubDomain.MYACCOUNT.name, appConfigManager.getCurrentEnvironment()),
                            null,
                            action.isLogoutFailed
                        )
                    else -> state
                }
            },
            AuthenticationState(
                cookieJar,
                productInfo.getDomain("api", appConfigManager.getCurrentEnvironment()),
                null,
                false
            ),
            applyMiddleware(
                createMiddleware { _, next, action ->
                    next(action)
                    // This first middleware calls next and then returns the action it was given,
                    // discarding whatever next produced.
                    action
                },
                trackingMiddleware(mbTracker),
                AuthFlowMiddleware(
                    authenticationRepository,
                    cookieJar,
                    gson,
                    appConfigManager,
                    productInfo,
                    authTracker,
                    loginTracker,
                    signupTracker,
                    authMetricsManager,
                    appConfigManager.authenticationEventsFlow
                ).create(),
                createLogoutFlowMiddleware(
                    manuallyClearCookiesUseCase,
                    logoutManager,
                    loginCookieSettings,
                    appConfigManager.authenticationEventsFlow,
                    loginTracker
                ),
                createUpdateOrClearUserIdentityFlowMiddleware(geoAppManager)
            )
        )

    /**
     * Used by both the logout flow middleware and AuthenticationInitializer, which share the one
     * instance the component keeps: the initializer injects the manager that the middleware logs
     * out with.
     */
    @Provides
    fun provideLogoutManager(): LogoutManager = LogoutManager()

    /**
     * Like TrackingHelper, the initializer takes only the tracking coordinator from
     * TrackingProvider; its LogoutManager comes from provideLogoutManager, the same binding the
     * logout flow middleware uses.
     */
    @Provides
    fun providesAuthenticationInitializer(
        appConfigManager: AppConfigManager,
        logoutManager: LogoutManager,
        productInfo: ProductInfo,
        trackingProvider: TrackingProvider
    ): AuthenticationInitializer =
        AuthenticationInitializer(appConfigManager, logoutManager, productInfo, trackingProvider.trackingCoordinator)
}
