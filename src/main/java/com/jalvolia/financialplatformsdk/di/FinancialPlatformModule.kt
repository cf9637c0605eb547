/*
 * Builds the SDK's object graph for SdkScope, which Anvil merges into the matching component. One
 * SupervisorJob combined with the IO dispatcher forms a single CoroutineScope. That scope is
 * shared by the connection status, events, balance daemon, balance and deposit managers and the
 * wallet client provider. Every analytics tracker wraps the one scoped FPAnalyticsEventTracker
 * built over TrackingManager. BalanceManager, ConnectionStatusManager and the router are
 * singletons fed into the deposit, withdrawal and lifecycle objects, and FinancialPlatformManager
 * gathers these at the top. Providers without @SdkScope return a new instance on every injection.
 */
package com.jalvolia.financialplatformsdk.di

import android.app.Application
import com.jalvolia.financialplatformsdk.FinancialPlatformManager
import com.jalvolia.financialplatformsdk.accessibility.AccessibilityStatusManager
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceManager
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon
import com.jalvolia.financialplatformsdk.balance.repository.BifrostBalanceRepository
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker
import com.jalvolia.financialplatformsdk.balance.usecase.BifrostWalletUseCase
import com.jalvolia.financialplatformsdk.balance.usecase.CombinedWalletUseCase
import com.jalvolia.financialplatformsdk.balance.usecase.ProvidedWalletUseCase
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase
import com.jalvolia.financialplatformsdk.bifrost.api.BifrostApiClientProvider
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter
import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker
import com.jalvolia.financialplatformsdk.deposit.usecase.ConvertAmountToCurrencyStringUseCase
import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase
import com.jalvolia.financialplatformsdk.deposit.usecase.FormatEmbeddedDepositUrlSchemeUseCase
import com.jalvolia.financialplatformsdk.deposit.usecase.GetEmbeddedDepositUrlUseCase
import com.jalvolia.financialplatformsdk.domain.BalanceRefreshConfig
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.events.EventsManager
import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener
import com.jalvolia.financialplatformsdk.networking.DKHostProvider
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserMiddleware
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserStoreFactory
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserTrackingPostware
import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

@Module
@ContributesTo(SdkScope::class)
internal class FinancialPlatformModule {
  @Provides
  @SdkScope
  fun providesSupervisor(): Job {
    return SupervisorJob()
  }

  @Provides
  @SdkScope
  fun providesCoroutineScope(
    supervisor: Job,
    @IoDispatcher dispatcher: CoroutineDispatcher,
  ): CoroutineScope {
    return CoroutineScope(supervisor + dispatcher)
  }

  /**
   * This provider is unscoped, so each injection gets a fresh FPFeatureFlags wrapping the injected
   * FeatureFlags.
   */
  @Provides
  fun providesFPFeatureFlags(featureFlags: FeatureFlags): FPFeatureFlags {
    return FPFeatureFlags(featureFlags)
  }

  /**
   * The first six arguments are positional, so their order must match DepositManager's
   * constructor; it differs from this method's parameter order. Only depositTrackingPostware is
   * passed by name.
   */
  @Provides
  @SdkScope
  fun provideDepositManager(
    financialPlatformRouter: FinancialPlatformRouter,
    connectionStatusManager: ConnectionStatusManager,
    depositTrackingPostware: DepositTrackingPostware,
    getEmbeddedDepositUrlUseCase: GetEmbeddedDepositUrlUseCase,
    balanceManager: BalanceManager,
    eventTracker: DepositEventTracker,
    coroutineScope: CoroutineScope,
  ): DepositManager {
    return DepositManager(
      getEmbeddedDepositUrlUseCase,
      financialPlatformRouter,
      connectionStatusManager,
      balanceManager,
      coroutineScope,
      eventTracker,
      depositTrackingPostware = depositTrackingPostware,
    )
  }

  /**
   * The arguments are positional. They share the same scoped BalanceManager,
   * ConnectionStatusManager and router that DepositManager receives.
   */
  @Provides
  @SdkScope
  fun provideWithdrawalManager(
    balanceManager: BalanceManager,
    connectionStatusManager: ConnectionStatusManager,
    financialPlatformRouter: FinancialPlatformRouter,
  ): WithdrawalManager {
    return WithdrawalManager(balanceManager, connectionStatusManager, financialPlatformRouter)
  }

  /**
   * Receives the one scoped store factory, so every SecureBrowserManager use shares the same
   * middleware and postware.
   */
  @Provides
  @SdkScope
  fun provideSecureBrowserManager(
    secureBrowserStoreFactory: SecureBrowserStoreFactory,
  ): SecureBrowserManager {
    return SecureBrowserManager(secureBrowserStoreFactory)
  }

  @Provides
  @SdkScope
  fun provideSecureBrowserStoreFactory(
    secureBrowserTrackingPostware: SecureBrowserTrackingPostware,
  ) = SecureBrowserStoreFactory(
    SecureBrowserMiddleware(),
    secureBrowserTrackingPostware,
  )

  /**
   * Despite the method name, it returns a DepositTrackingPostware. As a singleton, it is the same
   * instance DepositManager receives.
   */
  @Provides
  @SdkScope
  fun provideDepositTrackingMiddleware(
    depositEventTracker: DepositEventTracker,
  ) = DepositTrackingPostware(depositEventTracker)

  /**
   * Despite the method name, it returns a SecureBrowserTrackingPostware that is wired into the
   * store factory above.
   */
  @Provides
  @SdkScope
  fun provideSecureBrowserTrackingMiddleware(
    secureBrowserAnalyticsTracker: SecureBrowserAnalyticsTracker,
  ) = SecureBrowserTrackingPostware(secureBrowserAnalyticsTracker)

  /**
   * Wraps the shared FPAnalyticsEventTracker, as the deposit and balance trackers also do.
   */
  @Provides
  @SdkScope
  fun provideSecureBrowserAnalyticsTracker(
    fpAnalyticsEventTracker: FPAnalyticsEventTracker,
  ) = SecureBrowserAnalyticsTracker(fpAnalyticsEventTracker)

  @Provides
  @SdkScope
  fun provideDepositEventTracker(
    fpAnalyticsEventTracker: FPAnalyticsEventTracker,
  ) = DepositEventTracker(fpAnalyticsEventTracker)

  /**
   * Builds the listener over a set holding the scoped BalanceManager and ConnectionStatusManager.
   * These are the same instances the deposit and withdrawal managers hold. setOf keeps insertion
   * order, so balanceManager comes first.
   */
  @Provides
  @SdkScope
  fun provideFPLifecycleListener(
    balanceManager: BalanceManager,
    connectionStatusManager: ConnectionStatusManager,
  ): FPLifecycleListener = FPLifecycleListener(
    listeners = setOf(
      balanceManager,
      connectionStatusManager,
    ),
  )

  /**
   * Despite the name, it returns a ConnectionStatusManager built from the Application and the
   * shared scope.
   */
  @Provides
  @SdkScope
  fun provideConnectionStatusUseCase(
    application: Application,
    coroutineScope: CoroutineScope,
  ): ConnectionStatusManager {
    return ConnectionStatusManager(application, coroutineScope)
  }

  /**
   * EventsManager runs its coroutines in the shared supervisor scope on the IO dispatcher.
   */
  @Provides
  @SdkScope
  fun provideEventsManager(
    coroutineScope: CoroutineScope,
  ) = EventsManager(
    coroutineScope = coroutineScope,
  )

  /**
   * This is the root of the graph: requesting it forces creation of the balance, withdrawal,
   * deposit, events, secure browser and lifecycle singletons. The parameter secureDepositManager
   * is passed on as depositManager.
   */
  @Provides
  @SdkScope
  fun provideFinancialPlatformManager(
    balanceManager: BalanceManager,
    withdrawalManager: WithdrawalManager,
    lifecycleListener: FPLifecycleListener,
    secureDepositManager: DepositManager,
    eventsManager: EventsManager,
    secureBrowserManager: SecureBrowserManager,
  ): FinancialPlatformManager = FinancialPlatformManager(
    balanceManager = balanceManager,
    withdrawalManager = withdrawalManager,
    depositManager = secureDepositManager,
    secureBrowserManager = secureBrowserManager,
    eventsManager = eventsManager,
    lifecycleListener = lifecycleListener,
  )

  /**
   * This provider is unscoped, so each injection builds a new use case. The currency code comes
   * from the repository's activeCurrencyCode property, not from the injected StateFlow<String>
   * that BalanceManager receives.
   */
  @Provides
  fun provideGetEmbeddedDepositUrlUseCase(
    fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    siteExperienceFlow: StateFlow<DKSiteExperience>,
    fpUserBalanceRepository: FPUserBalanceRepository,
    formatEmbeddedDepositUrlSchemeUseCase: FormatEmbeddedDepositUrlSchemeUseCase,
    accessibilityStatusManager: AccessibilityStatusManager,
  ): GetEmbeddedDepositUrlUseCase {
    return GetEmbeddedDepositUrlUseCase(
      fpsdkConfigFlow = fpsdkConfigFlow,
      siteExperienceFlow = siteExperienceFlow,
      currencyCodeFlow = fpUserBalanceRepository.activeCurrencyCode,
      formatEmbeddedDepositUrlSchemeUseCase = formatEmbeddedDepositUrlSchemeUseCase,
      accessibilityStatusManager = accessibilityStatusManager,
    )
  }

  /**
   * As a singleton, the router is the same instance that both the deposit and withdrawal managers
   * use.
   */
  @Provides
  @SdkScope
  fun provideFinancialPlatformRouter(): FinancialPlatformRouter {
    return FinancialPlatformRouter()
  }

  /**
   * This provider is unscoped, so every GetEmbeddedDepositUrlUseCase gets its own formatter.
   */
  @Provides
  fun provideFormatEmbeddedDepositUrlSchemeUseCase():
    FormatEmbeddedDepositUrlSchemeUseCase {
    return FormatEmbeddedDepositUrlSchemeUseCase()
  }

  /**
   * This provider has no dependencies and is created once per component.
   */
  @Provides
  @SdkScope
  fun provideConvertAmountToCurrencyStringUseCase():
    ConvertAmountToCurrencyStringUseCase {
    return ConvertAmountToCurrencyStringUseCase()
  }

  /**
   * This provider has no dependencies and is created once per component.
   */
  @Provides
  @SdkScope
  fun provideCreateSuccessfulDepositTransactionUseCase():
    CreateSuccessfulDepositTransactionUseCase {
    return CreateSuccessfulDepositTransactionUseCase()
  }

  /**
   * All arguments are named, so the parameter order here does not have to match the constructor.
   * The daemon and tracker are the scoped instances also used elsewhere.
   */
  @Provides
  @SdkScope
  fun provideBalanceManager(
    authEventFlow: StateFlow<FPAuthEvent>,
    activeCurrencyCode: StateFlow<String>,
    walletUseCase: WalletUseCase,
    balanceDaemon: BalanceDaemon,
    balanceTrackingMiddlewareFactory: BalanceTrackingMiddlewareFactory,
    balanceAnalyticsTracker: BalanceAnalyticsTracker,
    scope: CoroutineScope,
  ): BalanceManager {
    return BalanceManager(
      authEventFlow = authEventFlow,
      activeCurrencyCode = activeCurrencyCode,
      walletUseCase = walletUseCase,
      balanceTrackingMiddlewareFactory = balanceTrackingMiddlewareFactory,
      analyticsTracker = balanceAnalyticsTracker,
      balanceDaemon = balanceDaemon,
      scope = scope,
    )
  }

  /**
   * BalanceRefreshConfig is built with its default values. Because this provider is scoped, the
   * daemon and its config are created once and run in the shared scope.
   */
  @Provides
  @SdkScope
  fun provideBalanceDaemon(
    coroutineScope: CoroutineScope,
    balanceAnalyticsTracker: BalanceAnalyticsTracker,
  ): BalanceDaemon {
    return BalanceDaemon(coroutineScope, BalanceRefreshConfig(), balanceAnalyticsTracker)
  }

  /**
   * The API client provider, host provider, repositories and both wallet use cases are built by
   * hand rather than injected. They are therefore private to this one scoped WalletUseCase and
   * cannot be injected elsewhere.
   */
  @Provides
  @SdkScope
  fun provideWalletUseCase(
    application: Application,
    userBalanceRepository: FPUserBalanceRepository,
    environmentFlow: StateFlow<DKMobileBaseEnvironment>,
    fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    fpFeatureFlags: FPFeatureFlags,
    coroutineScope: CoroutineScope,
  ): WalletUseCase {
    val bifrostApiClientProvider = BifrostApiClientProvider(
      fpsdkConfigFlow = fpsdkConfigFlow,
      environmentFlow = environmentFlow,
      hostProvider = DKHostProvider(application),
      coroutineScope = coroutineScope,
    )
    val providedWalletUseCase = ProvidedWalletUseCase(
      userBalanceRepository = userBalanceRepository,
    )

    // The lambda reads apiClient.value each time it is invoked. The repository therefore uses
    // whatever client the provider holds at that moment, not one captured when this method ran.
    val bifrostBalanceRepository = BifrostBalanceRepository(
      bifrostApi = {
        bifrostApiClientProvider.apiClient.value
      },
    )

    val bifrostWalletUseCase = BifrostWalletUseCase(
      bifrostBalanceRepository = bifrostBalanceRepository,
      fpsdkConfigFlow = fpsdkConfigFlow,
    )

    // The combined use case receives both the provided and the Bifrost implementations along with
    // the feature flags. Consumers see only the WalletUseCase type.
    return CombinedWalletUseCase(
      providedWalletUseCase = providedWalletUseCase,
      bifrostWalletUseCase = bifrostWalletUseCase,
      fpFeatureFlags = fpFeatureFlags,
    )
  }

  /**
   * Despite the method name, it returns a BalanceTrackingMiddlewareFactory built over the shared
   * balance tracker.
   */
  @Provides
  @SdkScope
  fun provideBalanceTrackingMiddleware(
    balanceAnalyticsTracker: BalanceAnalyticsTracker,
  ) = BalanceTrackingMiddlewareFactory(balanceAnalyticsTracker)

  /**
   * Wraps the shared FPAnalyticsEventTracker. The same instance goes to the middleware factory,
   * the daemon and BalanceManager.
   */
  @Provides
  @SdkScope
  fun provideBalancesAnalyticsTracker(
    fpAnalyticsEventTracker: FPAnalyticsEventTracker,
  ) = BalanceAnalyticsTracker(fpAnalyticsEventTracker)

  /**
   * This is the single analytics entry point over TrackingManager. Every tracker in this module
   * wraps this instance.
   */
  @Provides
  @SdkScope
  fun provideFPAnalyticsEventTracker(
    trackingManager: TrackingManager,
  ): FPAnalyticsEventTracker {
    return FPAnalyticsEventTracker(trackingManager)
  }

  /**
   * Built from the Application. GetEmbeddedDepositUrlUseCase receives this scoped instance.
   */
  @Provides
  @SdkScope
  fun provideAccessibilityStatusManager(application: Application): AccessibilityStatusManager {
    return AccessibilityStatusManager(application)
  }

  /**
   * This provider has no dependencies and is created once per component.
   */
  @Provides
  @SdkScope
  fun provideShowGenericWebViewFragmentUseCase(): ShowGenericWebViewFragmentUseCase {
    return ShowGenericWebViewFragmentUseCase()
  }
}
