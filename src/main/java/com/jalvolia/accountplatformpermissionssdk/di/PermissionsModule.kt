/*
 * Supplies the Dagger graph with the SDK's networking and domain objects. ApiConfigurationManager
 * is built from the named environment and site-experience flows bound in SdkComponent.Builder.
 * PermissionsApiClient combines that manager with the app and device info, and
 * DefaultPermissionsRepository wraps the client. The providers marked @Singleton (client,
 * repository, configuration manager) give one instance per component, while the unscoped ones
 * build a fresh object on each injection.
 */
package com.jalvolia.accountplatformpermissionssdk.di

import android.app.Application
import android.webkit.CookieManager

import com.jalvolia.accountplatformpermissionssdk.core.api.ApiConfigurationManager
import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.data.repository.DefaultPermissionsRepository
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.GetJWEUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.PerformCorrectiveActionsUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.VerifyPermissionsChangedUseCase
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.TrackingManager

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.StateFlow

@Module
internal object PermissionsModule {

    /**
     * This is scoped so that every repository and consumer in one component shares a single
     * client. The client is handed Dispatchers.IO as its dispatcher.
     */
    @Singleton
    @Provides
    fun providePermissionsApiClient(
        application: Application,
        appInfo: PermissionsAppInfo,
        deviceInfo: PermissionsDeviceInfo,
        apiConfigurationManager: ApiConfigurationManager
    ): PermissionsApiClient {
        return PermissionsApiClient(
            context = application,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            apiConfigurationManager = apiConfigurationManager,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * The interface is bound to the concrete repository, so consumers depend only on
     * PermissionsRepository.
     */
    @Singleton
    @Provides
    fun providePermissionsRepository(
        apiClient: PermissionsApiClient
    ): PermissionsRepository {
        return DefaultPermissionsRepository(apiClient)
    }

    /**
     * This is unscoped, so each injection gets a new use case. The lambda is the one bound through
     * SdkComponent.Builder.setOnUserInteractionListener.
     */
    @Provides
    fun providePerformCorrectiveActionsUseCase(
        verifyPermissionsChangedUseCase: VerifyPermissionsChangedUseCase,
        permissionDKMobileBaseAppHost: PermissionDKMobileBaseAppHost,
        trackingManager: TrackingManager,
        onUserInteractionListener: () -> Unit
    ): PerformCorrectiveActionsUseCase {
        return PerformCorrectiveActionsUseCase(
            verifyPermissionsChangedUseCase,
            permissionDKMobileBaseAppHost,
            trackingManager,
            onUserInteractionListener
        )
    }

    /**
     * This is unscoped, so each injection gets a new CheckPermissionUseCase built around the
     * GetJWEUseCase the graph supplies.
     */
    @Provides
    fun provideCheckPermissionUseCase(getJWEUseCase: GetJWEUseCase): CheckPermissionUseCase {
        return CheckPermissionUseCase(getJWEUseCase)
    }

    @Singleton
    @Provides
    fun provideApiConfigurationManager(
        @Named("PermissionEnvironmentFlow") environmentAsFlow: StateFlow<PermissionsEnvironment>,
        @Named("SiteExperienceFlow") siteExperienceAsFlow: StateFlow<String>
    ): ApiConfigurationManager {
        return ApiConfigurationManager(environmentAsFlow, siteExperienceAsFlow, Dispatchers.IO)
    }

    @Provides
    fun providesAuthFlowFromBinding(
        @Named("AuthenticationStateFlow") permissionsAuthenticationStatusStateFlow: StateFlow<PermissionsAuthenticationStatus>
    ): StateFlow<PermissionsAuthenticationStatus> {
        return permissionsAuthenticationStatusStateFlow
    }

    /**
     * The cookie jar is built over the platform's WebView CookieManager.
     */
    @Provides
    fun provideCookieJar(): DkMobileBaseCookieJar =
        DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())
}
