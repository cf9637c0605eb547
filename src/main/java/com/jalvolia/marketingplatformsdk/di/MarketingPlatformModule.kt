/*
 * Dagger module that builds the SDK's singletons from the flows, app and device info, context and
 * tracking manager bound on SdkComponent.Builder. The chains are: cookie jar into GetJweUseCase
 * into the Promotions and Revere clients; BlitzApiClient into Blitz, PromoStore, PromotionsManager
 * and the promotion opt-in repository and use case; Revere client into the notification
 * repository, use cases, middlewares, store factory, store and count daemon. Every provider is
 * @Singleton, so each type has one instance per component and is shared by all its dependents.
 * Some providers take the injected CoroutineDispatcher, while others pass Dispatchers.IO directly.
 */
package com.jalvolia.marketingplatformsdk.di

import android.content.Context
import android.webkit.CookieManager
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient
import com.jalvolia.marketingplatformsdk.blitz.networking.PromotionsApiClient
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient
import com.jalvolia.marketingplatformsdk.notification.data.repository.DefaultNotificationRepository
import com.jalvolia.marketingplatformsdk.notification.data.repository.DefaultNotificationResourceRepository
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.DeleteNotificationsUseCase
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.GetNotificationsListUseCase
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.NewNotificationCountUseCase
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationStoreFactory
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.marketingplatformsdk.plinko.Plinko
import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient
import com.jalvolia.marketingplatformsdk.plinko.analytics.PlinkoTracker
import com.jalvolia.marketingplatformsdk.plinko.networking.InternalPlinkoApiClient
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.marketingplatformsdk.promotion.redux.PromoStoreProcessor
import com.jalvolia.marketingplatformsdk.promotion.redux.PromoStoreReducer
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.marketingplatformsdk.promotions.domain.repository.DefaultPromotionOptRepository
import com.jalvolia.marketingplatformsdk.promotions.domain.repository.PromotionOptRepository
import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionOptUseCase
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

/**
 * Our Dagger module representation. Here we can declare our components with their myriad constructors and bind them to the interfaces they represent.
 */
@Module
internal class MarketingPlatformModule {

    @Provides
    @Singleton
    fun providesAuthFlow(
        authFlow: StateFlow<MPAuthEvent>
    ): StateFlow<MPAuthEvent> = authFlow

    /**
     * One instance is shared by the Promotions and Revere API clients. It reads the environment
     * through the live flow rather than a snapshot.
     */
    @Provides
    @Singleton
    fun provideGetJweUseCase(
        cookieJar: DkMobileBaseCookieJar,
        environmentFlow: StateFlow<Environment>,
        appInfo: AppInfo
    ): GetJweUseCase {
        return GetJweUseCase(cookieJar, environmentFlow, appInfo)
    }

    /**
     * Only dependents that ask for CoroutineDispatcher get this binding: RevereApiClient,
     * GetNotificationsListUseCase and NotificationCountDaemon. PromotionsApiClient,
     * InternalPlinkoApiClient and GenerateProductBaseUrl are handed Dispatchers.IO directly, so
     * changing this binding does not reach them.
     */
    @Provides
    @Singleton
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun providePlinkoApiClient(): PlinkoApiClient {
        return PlinkoApiClient()
    }

    /**
     * Plinko comes from the singleton PlinkoApiClient, so every consumer shares the client's
     * single Plinko.
     */
    @Provides
    @Singleton
    fun providePlinko(client: PlinkoApiClient): Plinko {
        return client.plinko()
    }

    @Provides
    @Singleton
    fun provideBlitzApiClient(): BlitzApiClient {
        return BlitzApiClient()
    }

    /**
     * Blitz is derived from the same singleton BlitzApiClient that PromoStore uses. It feeds the
     * promotion opt-in repository further down.
     */
    @Provides
    @Singleton
    fun provideBlitz(client: BlitzApiClient): Blitz {
        return client.blitz()
    }

    /**
     * The store and its processor receive the same singleton CoroutineScope, so their work runs on
     * Dispatchers.IO under one SupervisorJob. Each takes the result of its own client.promoApi()
     * call. The reducer is created here and lives as long as the singleton store.
     */
    @Provides
    @Singleton
    fun providePromoStore(client: BlitzApiClient, coroutineScope: CoroutineScope): PromoStore {
        return PromoStore(
            client.promoApi(),
            coroutineScope,
            PromoStoreReducer(),
            PromoStoreProcessor(client.promoApi(), coroutineScope)
        )
    }

    /**
     * Combines the auth and site-experience flows with the shared PromoStore, so it sees the same
     * promo state as any other PromoStore consumer.
     */
    @Provides
    @Singleton
    fun promotionsManager(
        authEventFlow: StateFlow<MPAuthEvent>,
        siteExperienceFlow: StateFlow<SiteExperience>,
        promoStore: PromoStore
    ): PromotionsManager {
        return PromotionsManager(authEventFlow, siteExperienceFlow, promoStore)
    }

    /**
     * Arguments are positional and follow the client constructor's order, with siteExperienceFlow
     * before appInfo. That is not the order of this method's parameters, so reordering either side
     * silently swaps arguments of matching types.
     */
    @Provides
    @Singleton
    fun providePromotionsApiClientClient(
        mpAuthEventFlow: StateFlow<MPAuthEvent>,
        getJweUseCase: GetJweUseCase,
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        siteExperienceFlow: StateFlow<SiteExperience>,
        environmentFlow: StateFlow<Environment>,
    ): PromotionsApiClient {
        return PromotionsApiClient(mpAuthEventFlow, getJweUseCase, siteExperienceFlow, appInfo, deviceInfo, environmentFlow, Dispatchers.IO)
    }

    /**
     * The tracker wraps the TrackingManager bound on the builder. Its only consumer in this module
     * is InternalPlinkoApiClient.
     */
    @Provides
    @Singleton
    fun providePlinkoTracker(
        trackingManager: TrackingManager
    ): PlinkoTracker {
        return PlinkoTracker(trackingManager)
    }


    /**
     * Also positional: siteExperienceFlow comes before appInfo, and plinkoTracker comes after
     * environmentFlow.
     */
    @Provides
    @Singleton
    fun provideInternalPlinkoApiClient(
        authEventFlow: StateFlow<MPAuthEvent>,
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        siteExperienceFlow: StateFlow<SiteExperience>,
        plinkoTracker: PlinkoTracker,
        environmentFlow: StateFlow<Environment>,
    ): InternalPlinkoApiClient {
        return InternalPlinkoApiClient(authEventFlow, siteExperienceFlow, appInfo, deviceInfo, environmentFlow, plinkoTracker, Dispatchers.IO)
    }

    /**
     * SupervisorJob means one failing child coroutine does not cancel the scope or its siblings.
     * Being a singleton, this scope is shared by PromoStore and PromoStoreProcessor.
     */
    @Provides
    @Singleton
    fun providesCoroutineScope(): CoroutineScope {
        return CoroutineScope(context = Dispatchers.IO + SupervisorJob())
    }

    /**
     * Only the operator field of AppInfo is passed on, together with the bound Context.
     */
    @Provides
    @Singleton
    fun provideNotificationResourceRepository(
        context: Context,
        appInfo: AppInfo,
    ): NotificationResourceRepository {
        return DefaultNotificationResourceRepository(
            context = context,
            operator = appInfo.operator,
        )
    }

    /**
     * Named arguments keep this call independent of RevereApiClient's parameter order. The
     * dispatcher is the injected one from provideDispatcher.
     */
    @Provides
    @Singleton
    fun provideRevereApiClient(
        authEventFlow: StateFlow<MPAuthEvent>,
        getJweUseCase: GetJweUseCase,
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<Environment>,
        siteExperienceFlow: StateFlow<SiteExperience>,
        dispatcher: CoroutineDispatcher,
    ): RevereApiClient {
        return RevereApiClient(
            authEventFlow = authEventFlow,
            getJweUseCase = getJweUseCase,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            environmentFlow = environmentFlow,
            siteExperienceFlow = siteExperienceFlow,
            dispatcher = dispatcher,
        )
    }

    /**
     * One repository backs the list, read-status, delete and new-count use cases, so they all talk
     * to the same RevereApiClient.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(
        revereApiClient: RevereApiClient,
        environmentFlow: StateFlow<Environment>,
    ): NotificationRepository {
        return DefaultNotificationRepository(
            revereApiClient = revereApiClient,
            environmentFlow = environmentFlow,
        )
    }

    /**
     * Only this use case and the count daemon among the notification pieces take the injected
     * dispatcher.
     */
    @Provides
    @Singleton
    fun provideGetNotificationsListUseCase(
        repository: NotificationRepository,
        authEvent: StateFlow<MPAuthEvent>,
        dispatcher: CoroutineDispatcher,
    ): GetNotificationsListUseCase {
        return GetNotificationsListUseCase(
            repository = repository,
            authEvent = authEvent,
            dispatcher = dispatcher,
        )
    }

    @Provides
    @Singleton
    fun provideUpdateNotificationStatusToReadUseCase(
        repository: NotificationRepository,
        authEvent: StateFlow<MPAuthEvent>,
    ): UpdateNotificationStatusToReadUseCase {
        return UpdateNotificationStatusToReadUseCase(
            repository = repository,
            authEvent = authEvent,
        )
    }

    @Provides
    @Singleton
    fun provideDeleteNotificationsUseCase(
        repository: NotificationRepository,
        authEvent: StateFlow<MPAuthEvent>,
    ): DeleteNotificationsUseCase {
        return DeleteNotificationsUseCase(
            repository = repository,
            authEvent = authEvent,
        )
    }

    @Provides
    @Singleton
    fun providesNotificationTrackingMiddleware(
        trackingManager: TrackingManager
    ): NotificationTrackingMiddleware {
        return NotificationTrackingMiddleware(
            trackingManager = trackingManager,
        )
    }


    /**
     * The middleware gets a new scope on Dispatchers.IO here instead of the shared singleton
     * scope, so its coroutines are not tied to the promo scope's job.
     */
    @Provides
    @Singleton
    fun providesNotificationCoreMiddleware(
        getNotificationsListUseCase: GetNotificationsListUseCase,
        updateNotificationStatusToReadUseCase: UpdateNotificationStatusToReadUseCase,
        deleteNotificationsUseCase: DeleteNotificationsUseCase,
    ): NotificationCoreMiddleware {
        return NotificationCoreMiddleware(
            scope = CoroutineScope(
                context = Dispatchers.IO
            ),
            getNotificationsListUseCase = getNotificationsListUseCase,
            updateNotificationStatusToReadUseCase = updateNotificationStatusToReadUseCase,
            deleteNotificationsUseCase = deleteNotificationsUseCase,
        )
    }

    /**
     * The factory collects both middlewares, AppInfo and the resource repository. The store itself
     * is produced by invoking the factory in provideNotificationStore.
     */
    @Provides
    @Singleton
    fun provideNotificationStoreFactory(
        notificationCoreMiddleware: NotificationCoreMiddleware,
        notificationTrackingMiddleware: NotificationTrackingMiddleware,
        appInfo: AppInfo,
        resourceRepository: NotificationResourceRepository
    ): NotificationStoreFactory {
        return NotificationStoreFactory(
            notificationCoreMiddleware = notificationCoreMiddleware,
            notificationTrackingMiddleware = notificationTrackingMiddleware,
            appInfo = appInfo,
            resourceRepository = resourceRepository,
        )
    }

    /**
     * The factory is invoked once, because this binding is a singleton. The count daemon and every
     * other requester of Store<NotificationState> then share one store.
     */
    @Provides
    @Singleton
    fun provideNotificationStore(
        notificationStoreFactory: NotificationStoreFactory
    ): Store<NotificationState> {
        return notificationStoreFactory()
    }


    @Provides
    @Singleton
    fun provideNewNotificationCountUseCase(
        authEvent: StateFlow<MPAuthEvent>,
        repository: NotificationRepository,
    ): NewNotificationCountUseCase {
        return NewNotificationCountUseCase(
            authEvent = authEvent,
            repository = repository,
        )
    }

    /**
     * The daemon combines the count use case with the shared notification store and auth flow,
     * running on the injected dispatcher.
     */
    @Provides
    @Singleton
    fun provideNotificationCountDaemon(
        newNotificationCountUseCase: NewNotificationCountUseCase,
        dispatcher: CoroutineDispatcher,
        notificationStore: Store<NotificationState>,
        mpAuthEventFlow: StateFlow<MPAuthEvent>,
    ): NotificationCountDaemon {
        return NotificationCountDaemon(
            newNotificationCountUseCase = newNotificationCountUseCase,
            notificationStore = notificationStore,
            mpAuthEventFlow = mpAuthEventFlow,
            dispatcher = dispatcher,
        )
    }

    /**
     * The base URL generator reads the live environment flow and is given Dispatchers.IO directly.
     */
    @Provides
    @Singleton
    fun provideGenerateProductBaseUrl(environmentFlow: StateFlow<Environment>): GenerateProductBaseUrl {
        return GenerateProductBaseUrl(environmentFlow, Dispatchers.IO)
    }

    /**
     * Wraps the platform CookieManager singleton. Its only consumer in this module is
     * GetJweUseCase.
     */
    @Provides
    @Singleton
    fun provideCookieJar(): DkMobileBaseCookieJar {
        return DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())
    }

    /**
     * Backed by the Blitz instance from provideBlitz, which in turn comes from the singleton
     * BlitzApiClient.
     */
    @Provides
    @Singleton
    fun promotionOptRepository(
        blitz: Blitz
    ): PromotionOptRepository {
        return DefaultPromotionOptRepository(blitz)
    }

    /**
     * Completes the chain Blitz to PromotionOptRepository to PromotionOptUseCase, each of them a
     * single instance.
     */
    @Provides
    @Singleton
    fun promotionOptUseCase(
        promotionOptRepository: PromotionOptRepository
    ): PromotionOptUseCase {
        return PromotionOptUseCase(promotionOptRepository)
    }
}
