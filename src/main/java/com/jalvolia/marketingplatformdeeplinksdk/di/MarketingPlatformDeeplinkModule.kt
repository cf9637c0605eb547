/*
 * Supplies the Dagger bindings that SdkComponent cannot take straight from its builder, wiring
 * builder-bound values such as the environment and auth-event StateFlows, AppInfo, DeviceInfo,
 * AttributionConfig and FirebaseLogger into SDK objects. Data flows from OlympiaApiClient into
 * DefaultOlympiaRepository and then into OlympiaDaemon, which also gets LogToFirebaseUseCase,
 * assembled from two formatting use cases and the logger. None of the providers carries a scope,
 * so Dagger calls a provider again for every injection of its type rather than sharing one
 * instance.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di

import android.webkit.CookieManager
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseParamUseCase
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseStringsUseCase
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase
import com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon.OlympiaDaemon
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.OlympiaApiClient
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.repository.DefaultOlympiaRepository
import com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository.OlympiaRepository
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

@Module
internal class MarketingPlatformDeeplinkModule {

    /**
     * The cookie jar comes from provideCookieJar below, while the environment flow and AppInfo
     * come from the component builder.
     */
    @Provides
    fun provideGetLimitDataSharingCookieUseCase(
        cookieJar: DkMobileBaseCookieJar,
        environmentFlow: StateFlow<Environment>,
        appInfo: AppInfo
    ): GetLimitDataSharingCookieUseCase = GetLimitDataSharingCookieUseCase(
        cookieJar = cookieJar,
        environmentFlow = environmentFlow,
        appInfo = appInfo,
    )

    @Provides
    @IOCoroutineContext
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun provideOlympiaApiClient(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<Environment>,
        @IOCoroutineContext dispatcher: CoroutineDispatcher,
    ): OlympiaApiClient = OlympiaApiClient(
        appInfo = appInfo,
        deviceInfo = deviceInfo,
        environmentFlow = environmentFlow,
        dispatcher = dispatcher
    )


    @Provides
    fun provideOlympiaRepository(
        olympiaApiClient: OlympiaApiClient,
        deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>,
        attributionConfig: AttributionConfig,
    ): OlympiaRepository {
        // Returning the interface type means consumers such as the daemon below depend only on
        // OlympiaRepository, not on the default implementation.
        return DefaultOlympiaRepository(
            olympiaApiClient = olympiaApiClient,
            deeplinkAuthEventFlow = deeplinkAuthEventFlow,
            attributionConfig = attributionConfig
        )
    }

    /**
     * The daemon and the repository receive the same deeplinkAuthEventFlow, the single StateFlow
     * bound through the component builder.
     */
    @Provides
    fun provideOlympiaDaemon(
        @IOCoroutineContext dispatcher: CoroutineDispatcher,
        olympiaRepository: OlympiaRepository,
        logToFirebaseUseCase: LogToFirebaseUseCase,
        deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>
    ): OlympiaDaemon = OlympiaDaemon(
        dispatcher = dispatcher,
        olympiaRepository = olympiaRepository,
        logToFirebaseUseCase = logToFirebaseUseCase,
        deeplinkAuthEventFlow = deeplinkAuthEventFlow,
    )

    // region Firebase Logging

    @Provides
    fun provideFormatFirebaseStringsUseCase(): FormatFirebaseStringsUseCase = FormatFirebaseStringsUseCase()

    @Provides
    fun provideFormatFirebaseParamUseCase(): FormatFirebaseParamUseCase = FormatFirebaseParamUseCase()

    /**
     * Gives GetLimitDataSharingCookieUseCase a cookie jar backed by the platform WebView cookie
     * store from CookieManager.getInstance().
     */
    @Provides
    fun provideCookieJar(): DkMobileBaseCookieJar = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())

    /**
     * Named arguments let the constructor order differ from the parameter list here without
     * swapping the two formatting use cases.
     */
    @Provides
    fun provideLogToFirebaseUseCase(
        formatFirebaseStringsUseCase: FormatFirebaseStringsUseCase,
        formatFirebaseParamUseCase: FormatFirebaseParamUseCase,
        firebaseLogger: FirebaseLogger,
    ): LogToFirebaseUseCase = LogToFirebaseUseCase(
        formatFirebaseParamUseCase = formatFirebaseParamUseCase,
        formatFirebaseStringsUseCase = formatFirebaseStringsUseCase,
        firebaseLogger = firebaseLogger,
    )
    // endregion

}
