/*
 * Hand-written factory functions that assemble the login feature's objects. The API client is
 * built from networking, app and device info, the environment and site-experience flows, and the
 * cookie repository. The repository wraps that client, and the use case combines the repository,
 * the cookie repository and the analytics tracker. LoginManager wraps the use case. Each function
 * creates a new instance on every call, so any sharing is up to the caller, who must build them in
 * order: client, repository, tracker, use case, then manager.
 */
package com.jalvolia.accountplatform.login.di

import com.jalvolia.accountplatform.botman.BotManagerCoordinator
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import com.jalvolia.accountplatform.login.LoginManager
import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker
import com.jalvolia.accountplatform.login.data.api.LoginApiClient
import com.jalvolia.accountplatform.login.data.repository.LoginRepository
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

object LoginModule {
    fun provideProductConfigApiClient(
        appInfo: APAppInfo,
        deviceInfo: APDeviceInfo,
        siteExperience: StateFlow<String>,
        environmentFlow: StateFlow<@JvmWildcard APEnvironment>,
        cookieRepository: CookieRepository,
        networking: AccountPlatformNetworking,
    ): LoginApiClient =
        LoginApiClient(
            networking = networking,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            environmentFlow = environmentFlow,
            siteExperience = siteExperience,
            cookieRepository = cookieRepository,
            dispatcher = Dispatchers.IO,
        )

    fun provideProductConfigRepository(
        appInfo: APAppInfo,
        botManagerCoordinator: BotManagerCoordinator,
        api: LoginApiClient,
    ): LoginRepository =
        LoginRepository(
            api = api,
            appInfo = appInfo,
            botManagerCoordinator = botManagerCoordinator,
        )

    /**
     * The use case takes a CookieRepository as well as the API client. Whether both receive the
     * same instance depends on what the caller passes.
     */
    fun provideBiometricLoginUseCase(
        repository: LoginRepository,
        cookieRepository: CookieRepository,
        loginAnalyticsTracker: LoginAnalyticsTracker,
    ): BiometricLoginUseCase =
        BiometricLoginUseCase(
            repository = repository,
            cookieRepository = cookieRepository,
            tracker = loginAnalyticsTracker,
        )

    fun provideLoginManager(
        biometricLoginUseCase: BiometricLoginUseCase,
    ): LoginManager = LoginManager(
        biometricLoginUseCase = biometricLoginUseCase,
    )

    /**
     * Builds the tracker that provideBiometricLoginUseCase takes as a parameter, so it must be
     * created before the use case.
     */
    fun provideLoginAnalyticsTracker(
        trackingManager: TrackingManager,
    ): LoginAnalyticsTracker = LoginAnalyticsTracker(
        trackingManager = trackingManager,
    )
}
