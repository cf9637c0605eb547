/*
 * Builds the account platform's collaborators by hand: context, preferences, cookie storage,
 * logout client and repositories, analytics tracker, networking and the Redux store. Callers wire
 * outputs into inputs, such as the networking and cookie repository into provideLogoutApiClient
 * and that client into provideLogoutRepository. The store's reducer updates AccountPlatformState,
 * and for the two record actions it runs a side effect and returns the state unchanged.
 */
package com.jalvolia.accountplatform.di

import android.app.Activity
import android.app.Application
import android.content.Context
import com.jalvolia.accountplatform.AccountPlatformAction
import com.jalvolia.accountplatform.AccountPlatformMiddleware
import com.jalvolia.accountplatform.AccountPlatformState
import com.jalvolia.accountplatform.ResultData
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import com.jalvolia.accountplatform.core.networking.DefaultAccountPlatformNetworking
import com.jalvolia.accountplatform.core.networking.SubDomain
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker
import com.jalvolia.accountplatform.logout.data.api.LogoutApiClient
import com.jalvolia.accountplatform.logout.data.repository.DefaultLogoutRepository
import com.jalvolia.accountplatform.logout.data.repository.DefaultLogoutResourceRepository
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository
import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository
import com.jalvolia.accountplatform.util.APAuthRecorder
import com.jalvolia.accountplatform.util.SharedPreferencesUtils
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

object AccountPlatformModule {

    /**
     * Returns the Application itself, so consumers get an application-scoped Context rather than
     * an Activity.
     */
    fun provideContext(application: Application): Context {
        return application
    }

    /**
     * This and provideCookieRepository build a new instance on every call and cache nothing, so
     * callers who need one shared instance must keep the result and reuse it.
     */
    fun provideSharedPreferenceUtils() = SharedPreferencesUtils()

    fun provideCookieRepository(): CookieRepository {
        return CookieRepository()
    }

    fun provideLogoutApiClient(
        appInfo: APAppInfo,
        deviceInfo: APDeviceInfo,
        siteExperience: StateFlow<String>,
        environmentFlow: StateFlow<@JvmWildcard APEnvironment>,
        logoutConfig: LogoutConfig,
        cookieRepository: CookieRepository,
        networking: AccountPlatformNetworking,
    ): LogoutApiClient {
        // A configured logoutDomain takes precedence; the shared networking is used only when
        // logoutDomain is null.
        val allowed = logoutConfig.logoutDomain ?: networking
        // The client is given Dispatchers.IO as its dispatcher, and the environment and site
        // experience are passed as live StateFlows rather than current values.
        return LogoutApiClient(
            logoutNetworking = allowed,
            siteExperience = siteExperience,
            environmentFlow = environmentFlow,
            cookieRepository = cookieRepository,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            dispatcher = Dispatchers.IO
        )
    }

    fun provideLogoutResourceRepository(context: Context): LogoutResourceRepository =
        DefaultLogoutResourceRepository(
            context = context,
        )

    fun provideLogoutRepository(
        context: Context,
        apiClient: LogoutApiClient,
        sharedPreferencesUtils: SharedPreferencesUtils,
        appInfo: APAppInfo,
    ): LogoutRepository =
        DefaultLogoutRepository(
            context = context,
            api = apiClient,
            sharedPreferencesUtils = sharedPreferencesUtils,
            appInfo = appInfo
        )

    fun provideAnalyticsTracker(trackingManager: TrackingManager): LogoutAnalyticsTracker =
        LogoutAnalyticsTracker(trackingManager = trackingManager)

    /**
     * Provides a Redux store for the account platform
     * @param accountPlatformMiddleware: account platform middleware
     * @param application: application
     * @return Store<AccountPlatformState>
     */
    fun provideAccountPlatformStore(
        accountPlatformMiddleware: AccountPlatformMiddleware,
        application: Application,
    ): Store<AccountPlatformState> {
        // Starts from a default AccountPlatformState and wraps dispatch with the middleware
        // returned by accountPlatformMiddleware.invoke(). Actions not matched below leave the
        // state as it is.
        return createStore(
            initialState = AccountPlatformState(),
            enhancer = applyMiddleware(accountPlatformMiddleware.invoke()),
            reducer = { state, action ->
                var newState = state

                when (action) {
                    is AccountPlatformAction.SetResult -> {
                        // These flags are only ever set to true here, never cleared. A later
                        // SetResult with finishActivity false keeps an earlier true, and only
                        // ResetState clears them.
                        if (action.finishActivity) {
                            newState = newState.copy(activityFinished = true)
                        }
                        if (action.isPostAccountCreation) {
                            newState = newState.copy(isPostAccountCreation = true)
                        }

                        // resultData is always replaced. For example, SetResult(finishActivity =
                        // true) followed by SetResult(finishActivity = false) leaves
                        // activityFinished true with the second result code.
                        newState = newState.copy(
                            resultData = ResultData(
                                resultCode = action.resultCode, data = action.data
                            )
                        )
                    }

                    is AccountPlatformAction.OpenAttestation -> {
                        // Stays true until ResetState rebuilds the state.
                        newState = newState.copy(openAttestation = true)
                    }

                    is AccountPlatformAction.ShowRegistrationDialog -> {

                        // Always records RESULT_OK with the action's intent, overwriting any
                        // earlier result.
                        newState = newState.copy(
                            resultData = ResultData(
                                resultCode = Activity.RESULT_OK, data = action.resultIntent
                            ),
                            showRegistrationDialog = true
                        )
                    }

                    is AccountPlatformAction.RecordLogin -> {
                        // Side effect inside the reducer: it uses the application context and runs
                        // once per dispatched action, and the state comes back unchanged.
                        APAuthRecorder.recordLogin(
                            context = application.applicationContext,
                            loginType = action.apLoginType,
                            cookies = action.cookies
                        )
                    }

                    is AccountPlatformAction.RecordRegistration -> {
                        // Same pattern as RecordLogin: records the registration and leaves the
                        // state untouched.
                        APAuthRecorder.recordRegistration(context = application.applicationContext)
                    }

                    is AccountPlatformAction.ResetState -> {
                        // Restores every field to its default except isPostAccountCreation, which
                        // survives resets.
                        newState = AccountPlatformState(isPostAccountCreation = newState.isPostAccountCreation)
                    }
                }

                newState
            }
        )
    }

    /**
     * Networking here is fixed to the API subdomain.
     */
    fun provideAccountPlatformNetworking(appInfo: APAppInfo, deviceInfo: APDeviceInfo): AccountPlatformNetworking =
        DefaultAccountPlatformNetworking(appInfo, deviceInfo, SubDomain.API)
}
