/*
 * Wires an object graph for the SDK from ten values the caller supplies. A builder collects and
 * checks those values, then builds a root component. The root's initialize step creates one
 * provider per binding in dependency order, and most of those providers cache their first object,
 * so managers, trackers and a single coroutine scope are shared by every consumer. The root
 * exposes entry points and member-injection methods for an activity, fragments and view models. It
 * also hands out factories for deposit and withdrawal subcomponents, which keep their own cached
 * handlers but read the root's providers and fields directly.
 */
package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import java.util.Objects;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.FinancialPlatformManager;
import com.jalvolia.financialplatformsdk.SecureBrowserActivity;
import com.jalvolia.financialplatformsdk.SecureBrowserActivity_MembersInjector;
import com.jalvolia.financialplatformsdk.accessibility.AccessibilityStatusManager;
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent;
import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository;
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory;
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase;
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;
import com.jalvolia.financialplatformsdk.deposit.di.DepositComponent;
import com.jalvolia.financialplatformsdk.deposit.di.DepositModule;
import com.jalvolia.financialplatformsdk.deposit.di.DepositModule_ProvideOpenExternalBrowserUseCaseFactory;
import com.jalvolia.financialplatformsdk.deposit.di.DepositModule_ProvideSecureDepositErrorHandlerFactory;
import com.jalvolia.financialplatformsdk.deposit.di.DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory;
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment;
import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment;
import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment_MembersInjector;
import com.jalvolia.financialplatformsdk.deposit.fragment.SuccessfulSecureDepositBottomSheetDialogFragment;
import com.jalvolia.financialplatformsdk.deposit.fragment.SuccessfulSecureDepositBottomSheetDialogFragment_MembersInjector;
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler;
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter;
import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware;
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;
import com.jalvolia.financialplatformsdk.deposit.usecase.ConvertAmountToCurrencyStringUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.FormatEmbeddedDepositUrlSchemeUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.GetEmbeddedDepositUrlUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase;
import com.jalvolia.financialplatformsdk.deposit.viewmodel.SuccessfulSecureDepositViewModel;
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider;
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserStoreFactory;
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserTrackingPostware;
import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker;
import com.jalvolia.financialplatformsdk.presentation.fragment.GenericWebViewFragment;
import com.jalvolia.financialplatformsdk.presentation.fragment.GenericWebViewFragment_MembersInjector;
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel;
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.financialplatformsdk.webview.WebViewEventTracker;
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager;
import com.jalvolia.financialplatformsdk.withdrawal.analytics.WithdrawalEventTracker;
import com.jalvolia.financialplatformsdk.withdrawal.di.WithdrawalComponent;
import com.jalvolia.financialplatformsdk.withdrawal.di.WithdrawalModule;
import com.jalvolia.financialplatformsdk.withdrawal.di.WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory;
import com.jalvolia.financialplatformsdk.withdrawal.di.WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory;
import com.jalvolia.financialplatformsdk.withdrawal.fragment.SecureWithdrawalWebViewFragment;
import com.jalvolia.financialplatformsdk.withdrawal.fragment.SecureWithdrawalWebViewFragment_MembersInjector;
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler;
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase;
import com.jalvolia.financialplatformsdk.withdrawal.viewmodel.SecureWithdrawalViewModel;
import com.jalvolia.financialplatformsdk.withdrawal.viewmodel.SecureWithdrawalViewModel_Factory;
import com.jalvolia.mobilebase.DKMobileBaseEnvironment;
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds the builder, the root component and the subcomponent types. It keeps no state of its own
 * and cannot be instantiated, so builder() is the only way to reach a graph.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  /**
   * Creates a builder for the {@link SdkComponent}.
   */
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the ten values the graph cannot make itself. Each setter returns the same builder so
   * calls chain, and setting a value twice keeps the last one. build() does not clear these
   * fields, so calling build() again on the same builder yields a second, independent graph with
   * its own cached objects.
   */
  public static final class Builder implements SdkComponent.Builder {
    /**
     * Every field starts null and is filled only by its setter; build() treats all ten as
     * mandatory.
     */
    private Application setApplication;

    private FPUserBalanceRepository setFPUserBalanceRepository;

    private FPRemoteConfigProvider setFPRemoteConfigProvider;

    private StateFlow<FPSDKConfig> setFpsdkConfigFlow;

    private StateFlow<? extends FPAuthEvent> setFPAuthEventFlow;

    private TrackingManager setTrackingManager;

    private FeatureFlags setFeatureFlags;

    private StateFlow<DKSiteExperience> setSiteExperienceFlow;

    private StateFlow<String> setActiveCurrencyCodeFlow;

    private StateFlow<? extends DKMobileBaseEnvironment> setEnvironmentFlow;

    private Builder() {
    }

    @Override
    public Builder setApplication(Application application) {
      // Objects.requireNonNull throws NullPointerException at set time, so a null argument fails
      // at the caller's line rather than later in build(); the other nine setters follow the same
      // rule.
      this.setApplication = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public Builder setFPUserBalanceRepository(FPUserBalanceRepository fpUserBalanceRepository) {
      this.setFPUserBalanceRepository = Objects.requireNonNull(fpUserBalanceRepository);
      return this;
    }

    @Override
    public Builder setFPRemoteConfigProvider(FPRemoteConfigProvider fPRemoteConfigProvider) {
      this.setFPRemoteConfigProvider = Objects.requireNonNull(fPRemoteConfigProvider);
      return this;
    }

    @Override
    public Builder setFpsdkConfigFlow(StateFlow<FPSDKConfig> sdkConfig) {
      this.setFpsdkConfigFlow = Objects.requireNonNull(sdkConfig);
      return this;
    }

    @Override
    public Builder setFPAuthEventFlow(StateFlow<? extends FPAuthEvent> fpAuthEventFlow) {
      this.setFPAuthEventFlow = Objects.requireNonNull(fpAuthEventFlow);
      return this;
    }

    @Override
    public Builder setTrackingManager(TrackingManager trackingManager) {
      this.setTrackingManager = Objects.requireNonNull(trackingManager);
      return this;
    }

    @Override
    public Builder setFeatureFlags(FeatureFlags featureFlags) {
      this.setFeatureFlags = Objects.requireNonNull(featureFlags);
      return this;
    }

    @Override
    public Builder setSiteExperienceFlow(StateFlow<DKSiteExperience> siteExperienceFlow) {
      this.setSiteExperienceFlow = Objects.requireNonNull(siteExperienceFlow);
      return this;
    }

    @Override
    public Builder setActiveCurrencyCodeFlow(StateFlow<String> activeCurrencyCodeFlow) {
      this.setActiveCurrencyCodeFlow = Objects.requireNonNull(activeCurrencyCodeFlow);
      return this;
    }

    @Override
    public Builder setEnvironmentFlow(StateFlow<? extends DKMobileBaseEnvironment> environmentFlow) {
      this.setEnvironmentFlow = Objects.requireNonNull(environmentFlow);
      return this;
    }

    @Override
    public SdkComponent build() {
      // Preconditions.checkBuilderRequirement throws IllegalStateException naming the given class
      // when a field is still null, meaning its setter was never called. Five of these ten checks
      // pass StateFlow.class, so for a flow the message names only the type, not which of the five
      // flows was left unset.
      Preconditions.checkBuilderRequirement(setApplication, Application.class);
      Preconditions.checkBuilderRequirement(setFPUserBalanceRepository, FPUserBalanceRepository.class);
      Preconditions.checkBuilderRequirement(setFpsdkConfigFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setFPAuthEventFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setFPRemoteConfigProvider, FPRemoteConfigProvider.class);
      Preconditions.checkBuilderRequirement(setTrackingManager, TrackingManager.class);
      Preconditions.checkBuilderRequirement(setSiteExperienceFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setEnvironmentFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setActiveCurrencyCodeFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setFeatureFlags, FeatureFlags.class);
      // A fresh FinancialPlatformModule is made on each build. The argument order must match the
      // SdkComponentImpl constructor; several parameters share the StateFlow type, so some swaps
      // would still compile.
      return new SdkComponentImpl(new FinancialPlatformModule(), setApplication, setFPUserBalanceRepository, setFpsdkConfigFlow, setFPAuthEventFlow, setFPRemoteConfigProvider, setTrackingManager, setSiteExperienceFlow, setEnvironmentFlow, setActiveCurrencyCodeFlow, setFeatureFlags);
    }
  }

  /**
   * Root graph with one Provider field per binding. Bindings wrapped in DoubleCheck build their
   * object on the first get and return that same instance for the life of this component. The
   * deposit and withdrawal subcomponents read these fields directly, which is how they share its
   * objects.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * Kept as plain references beside their provider wrappers, because sdkConfigFlow(),
     * shouldOpenInExternalBrowserUseCase() and several injectors use the instances directly.
     */
    private final FPRemoteConfigProvider setFPRemoteConfigProvider;

    private final StateFlow<FPSDKConfig> setFpsdkConfigFlow;

    /**
     * Self reference handed to the subcomponent factories so they can reach this graph's providers
     * and fields.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<Application> setApplicationProvider;

    private Provider<FPUserBalanceRepository> setFPUserBalanceRepositoryProvider;

    private Provider<StateFlow<FPSDKConfig>> setFpsdkConfigFlowProvider;

    private Provider<FeatureFlags> setFeatureFlagsProvider;

    private Provider<StateFlow<? extends FPAuthEvent>> setFPAuthEventFlowProvider;

    private Provider<FPRemoteConfigProvider> setFPRemoteConfigProvider2;

    private Provider<TrackingManager> setTrackingManagerProvider;

    private Provider<StateFlow<DKSiteExperience>> setSiteExperienceFlowProvider;

    private Provider<StateFlow<String>> setActiveCurrencyCodeFlowProvider;

    private Provider<StateFlow<? extends DKMobileBaseEnvironment>> setEnvironmentFlowProvider;

    private Provider<FinancialPlatformManager> provideFinancialPlatformManagerProvider;

    private Provider<EventsManager> provideEventsManagerProvider;

    private Provider<SecureBrowserManager> provideSecureBrowserManagerProvider;

    private Provider<BalanceManager> provideBalanceManagerProvider;

    private Provider<ConnectionStatusManager> provideConnectionStatusUseCaseProvider;

    private Provider<BalanceTrackingMiddlewareFactory> provideBalanceTrackingMiddlewareProvider;

    private Provider<FormatEmbeddedDepositUrlSchemeUseCase> provideFormatEmbeddedDepositUrlSchemeUseCaseProvider;

    private Provider<BalanceAnalyticsTracker> provideBalancesAnalyticsTrackerProvider;

    private Provider<DepositEventTracker> provideDepositEventTrackerProvider;

    private Provider<CoroutineScope> providesCoroutineScopeProvider;

    private Provider<GetEmbeddedDepositUrlUseCase> provideGetEmbeddedDepositUrlUseCaseProvider;

    private Provider<WalletUseCase> provideWalletUseCaseProvider;

    private Provider<BalanceDaemon> provideBalanceDaemonProvider;

    private Provider<FPLifecycleListener> provideFPLifecycleListenerProvider;

    private Provider<FPAnalyticsEventTracker> provideFPAnalyticsEventTrackerProvider;

    private Provider<WithdrawalManager> provideWithdrawalManagerProvider;

    private Provider<DepositManager> provideDepositManagerProvider;

    private Provider<AccessibilityStatusManager> provideAccessibilityStatusManagerProvider;

    private Provider<FPFeatureFlags> providesFPFeatureFlagsProvider;

    private Provider<FinancialPlatformRouter> provideFinancialPlatformRouterProvider;

    private Provider<DepositTrackingPostware> provideDepositTrackingMiddlewareProvider;

    private Provider<CreateSuccessfulDepositTransactionUseCase> provideCreateSuccessfulDepositTransactionUseCaseProvider;

    private Provider<ConvertAmountToCurrencyStringUseCase> provideConvertAmountToCurrencyStringUseCaseProvider;

    private Provider<SecureBrowserStoreFactory> provideSecureBrowserStoreFactoryProvider;

    private Provider<SecureBrowserTrackingPostware> provideSecureBrowserTrackingMiddlewareProvider;

    private Provider<SecureBrowserAnalyticsTracker> provideSecureBrowserAnalyticsTrackerProvider;

    private Provider<ShowGenericWebViewFragmentUseCase> provideShowGenericWebViewFragmentUseCaseProvider;

    private Provider<Job> providesSupervisorProvider;

    private SdkComponentImpl(FinancialPlatformModule financialPlatformModuleParam,
        Application applicationParam, FPUserBalanceRepository fpUserBalanceRepositoryParam,
        StateFlow<FPSDKConfig> sdkConfigParam,
        StateFlow<? extends FPAuthEvent> fpAuthEventFlowParam,
        FPRemoteConfigProvider fPRemoteConfigProviderParam, TrackingManager trackingManagerParam,
        StateFlow<DKSiteExperience> siteExperienceFlowParam,
        StateFlow<? extends DKMobileBaseEnvironment> environmentFlowParam,
        StateFlow<String> activeCurrencyCodeFlowParam, FeatureFlags featureFlagsParam) {
      // These two are stored before initialize runs, and initialize does not read them; the other
      // inputs reach the graph only through the providers created there.
      this.setFpsdkConfigFlow = sdkConfigParam;
      this.setFPRemoteConfigProvider = fPRemoteConfigProviderParam;

      initialize(financialPlatformModuleParam, applicationParam, fpUserBalanceRepositoryParam, sdkConfigParam, fpAuthEventFlowParam, fPRemoteConfigProviderParam, trackingManagerParam, siteExperienceFlowParam, environmentFlowParam, activeCurrencyCodeFlowParam, featureFlagsParam);

    }

    /**
     * Builds a new WebViewEventTracker on every call, each wrapping the one cached
     * FPAnalyticsEventTracker. Both the LegacyCallbackWebViewViewModel injector and the withdrawal
     * subcomponent's view model injector call this.
     */
    private WebViewEventTracker webViewEventTracker() {
      return new WebViewEventTracker(provideFPAnalyticsEventTrackerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FinancialPlatformModule financialPlatformModuleParam,
        final Application applicationParam, final FPUserBalanceRepository fpUserBalanceRepositoryParam,
        final StateFlow<FPSDKConfig> sdkConfigParam,
        final StateFlow<? extends FPAuthEvent> fpAuthEventFlowParam,
        final FPRemoteConfigProvider fPRemoteConfigProviderParam, final TrackingManager trackingManagerParam,
        final StateFlow<DKSiteExperience> siteExperienceFlowParam,
        final StateFlow<? extends DKMobileBaseEnvironment> environmentFlowParam,
        final StateFlow<String> activeCurrencyCodeFlowParam, final FeatureFlags featureFlagsParam) {
      // Each external value is wrapped in an InstanceFactory, a provider that returns that same
      // object on every get. Assignment order in this method matters: a factory's create receives
      // the provider fields as they are at that moment. A field used as a dependency must
      // therefore be assigned on an earlier line, or the factory would hold null.
      this.setApplicationProvider = InstanceFactory.create(applicationParam);
      this.setFPUserBalanceRepositoryProvider = InstanceFactory.create(fpUserBalanceRepositoryParam);
      this.setFpsdkConfigFlowProvider = InstanceFactory.create(sdkConfigParam);
      this.setActiveCurrencyCodeFlowProvider = InstanceFactory.create(activeCurrencyCodeFlowParam);
      this.setEnvironmentFlowProvider = InstanceFactory.create(environmentFlowParam);
      this.setFeatureFlagsProvider = InstanceFactory.create(featureFlagsParam);
      // Unlike most bindings here, this factory is not passed through DoubleCheck.provider, so
      // each get on the field goes straight to the factory. The URL scheme and embedded deposit
      // URL factories below are held the same way.
      this.providesFPFeatureFlagsProvider = FinancialPlatformModule_ProvidesFPFeatureFlagsFactory.create(financialPlatformModuleParam, setFeatureFlagsProvider);
      // The supervisor Job is cached and passed into the coroutine scope on the next line, and the
      // scope is cached too. Wallet, balance daemon and manager, connection status, deposit and
      // events managers, and the subcomponents' error handlers therefore all share one scope and
      // one parent job.
      this.providesSupervisorProvider = DoubleCheck.provider(FinancialPlatformModule_ProvidesSupervisorFactory.create(financialPlatformModuleParam));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(FinancialPlatformModule_ProvidesCoroutineScopeFactory.create(financialPlatformModuleParam, providesSupervisorProvider, SchedulerModule_ProvidesIoDispatcherFactory.create()));
      // The wallet use case draws on the application, balance repository, environment and config
      // flows, the feature flags wrapper and the shared scope. All of these are assigned above it.
      this.provideWalletUseCaseProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideWalletUseCaseFactory.create(financialPlatformModuleParam, setApplicationProvider, setFPUserBalanceRepositoryProvider, setEnvironmentFlowProvider, setFpsdkConfigFlowProvider, providesFPFeatureFlagsProvider, providesCoroutineScopeProvider));
      this.setFPAuthEventFlowProvider = InstanceFactory.create(fpAuthEventFlowParam);
      this.setTrackingManagerProvider = InstanceFactory.create(trackingManagerParam);
      // The single analytics tracker, built around the supplied TrackingManager. The balance,
      // deposit and secure browser trackers below, and the web view and withdrawal trackers, all
      // wrap this same instance.
      this.provideFPAnalyticsEventTrackerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideFPAnalyticsEventTrackerFactory.create(financialPlatformModuleParam, setTrackingManagerProvider));
      this.provideBalancesAnalyticsTrackerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideBalancesAnalyticsTrackerFactory.create(financialPlatformModuleParam, provideFPAnalyticsEventTrackerProvider));
      // The balance daemon and the tracking middleware factory both take the balances tracker, so
      // it has to be assigned just before them.
      this.provideBalanceDaemonProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideBalanceDaemonFactory.create(financialPlatformModuleParam, providesCoroutineScopeProvider, provideBalancesAnalyticsTrackerProvider));
      this.provideBalanceTrackingMiddlewareProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory.create(financialPlatformModuleParam, provideBalancesAnalyticsTrackerProvider));
      // BalanceManager is created only after all seven of its dependencies exist. Its one cached
      // instance is then shared by the withdrawal, lifecycle, deposit and FinancialPlatformManager
      // bindings.
      this.provideBalanceManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideBalanceManagerFactory.create(financialPlatformModuleParam, setFPAuthEventFlowProvider, setActiveCurrencyCodeFlowProvider, provideWalletUseCaseProvider, provideBalanceDaemonProvider, provideBalanceTrackingMiddlewareProvider, provideBalancesAnalyticsTrackerProvider, providesCoroutineScopeProvider));
      // Connection status needs the application and the shared scope. It feeds the withdrawal,
      // lifecycle and deposit managers.
      this.provideConnectionStatusUseCaseProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory.create(financialPlatformModuleParam, setApplicationProvider, providesCoroutineScopeProvider));
      this.provideFinancialPlatformRouterProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideFinancialPlatformRouterFactory.create(financialPlatformModuleParam));
      this.provideWithdrawalManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideWithdrawalManagerFactory.create(financialPlatformModuleParam, provideBalanceManagerProvider, provideConnectionStatusUseCaseProvider, provideFinancialPlatformRouterProvider));
      this.provideFPLifecycleListenerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideFPLifecycleListenerFactory.create(financialPlatformModuleParam, provideBalanceManagerProvider, provideConnectionStatusUseCaseProvider));
      // The deposit tracker wraps the shared analytics tracker. It is itself shared by the deposit
      // tracking postware, DepositManager and the success bottom sheet injector.
      this.provideDepositEventTrackerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideDepositEventTrackerFactory.create(financialPlatformModuleParam, provideFPAnalyticsEventTrackerProvider));
      this.provideDepositTrackingMiddlewareProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory.create(financialPlatformModuleParam, provideDepositEventTrackerProvider));
      // The site experience flow is wrapped here, just before its one consumer, the embedded
      // deposit URL use case.
      this.setSiteExperienceFlowProvider = InstanceFactory.create(siteExperienceFlowParam);
      this.provideFormatEmbeddedDepositUrlSchemeUseCaseProvider = FinancialPlatformModule_ProvideFormatEmbeddedDepositUrlSchemeUseCaseFactory.create(financialPlatformModuleParam);
      this.provideAccessibilityStatusManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory.create(financialPlatformModuleParam, setApplicationProvider));
      this.provideGetEmbeddedDepositUrlUseCaseProvider = FinancialPlatformModule_ProvideGetEmbeddedDepositUrlUseCaseFactory.create(financialPlatformModuleParam, setFpsdkConfigFlowProvider, setSiteExperienceFlowProvider, setFPUserBalanceRepositoryProvider, provideFormatEmbeddedDepositUrlSchemeUseCaseProvider, provideAccessibilityStatusManagerProvider);
      // DepositManager takes the router, connection status, deposit tracking postware, embedded
      // URL use case, balance manager, deposit tracker and scope. Each of these was assigned on an
      // earlier line.
      this.provideDepositManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideDepositManagerFactory.create(financialPlatformModuleParam, provideFinancialPlatformRouterProvider, provideConnectionStatusUseCaseProvider, provideDepositTrackingMiddlewareProvider, provideGetEmbeddedDepositUrlUseCaseProvider, provideBalanceManagerProvider, provideDepositEventTrackerProvider, providesCoroutineScopeProvider));
      // EventsManager needs only the shared scope. The same instance goes to
      // FinancialPlatformManager and to both view model injectors.
      this.provideEventsManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideEventsManagerFactory.create(financialPlatformModuleParam, providesCoroutineScopeProvider));
      this.provideSecureBrowserAnalyticsTrackerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory.create(financialPlatformModuleParam, provideFPAnalyticsEventTrackerProvider));
      this.provideSecureBrowserTrackingMiddlewareProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory.create(financialPlatformModuleParam, provideSecureBrowserAnalyticsTrackerProvider));
      // The secure browser chain runs tracker, tracking postware, store factory, then manager,
      // each built from the one before. One SecureBrowserManager instance therefore backs
      // secureBrowserManager(), the injectors, the deposit URL handler and
      // FinancialPlatformManager.
      this.provideSecureBrowserStoreFactoryProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideSecureBrowserStoreFactoryFactory.create(financialPlatformModuleParam, provideSecureBrowserTrackingMiddlewareProvider));
      this.provideSecureBrowserManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideSecureBrowserManagerFactory.create(financialPlatformModuleParam, provideSecureBrowserStoreFactoryProvider));
      // FinancialPlatformManager comes after the six managers it depends on. Because each of them
      // is cached, it holds the same instances that the other entry points hand out.
      this.provideFinancialPlatformManagerProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideFinancialPlatformManagerFactory.create(financialPlatformModuleParam, provideBalanceManagerProvider, provideWithdrawalManagerProvider, provideFPLifecycleListenerProvider, provideDepositManagerProvider, provideEventsManagerProvider, provideSecureBrowserManagerProvider));
      // This cached use case is also injected into the withdrawal and deposit web view fragments
      // and passed to the deposit URL loading handler.
      this.provideShowGenericWebViewFragmentUseCaseProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideShowGenericWebViewFragmentUseCaseFactory.create(financialPlatformModuleParam));
      this.provideCreateSuccessfulDepositTransactionUseCaseProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideCreateSuccessfulDepositTransactionUseCaseFactory.create(financialPlatformModuleParam));
      // A second provider over the same remote config instance. In this graph only the deposit
      // subcomponent reads it; the root's own shouldOpenInExternalBrowserUseCase() uses the plain
      // field instead.
      this.setFPRemoteConfigProvider2 = InstanceFactory.create(fPRemoteConfigProviderParam);
      this.provideConvertAmountToCurrencyStringUseCaseProvider = DoubleCheck.provider(FinancialPlatformModule_ProvideConvertAmountToCurrencyStringUseCaseFactory.create(financialPlatformModuleParam));
    }

    @Override
    public FinancialPlatformManager financialPlatformManager() {
      // The first call builds the whole manager chain wired above, and later calls return the
      // cached instance.
      return provideFinancialPlatformManagerProvider.get();
    }

    @Override
    public StateFlow<FPSDKConfig> sdkConfigFlow() {
      // Returns the field itself, the same flow object the builder received.
      return setFpsdkConfigFlow;
    }

    @Override
    public ShowGenericWebViewFragmentUseCase showGenericWebViewFragmentUseCase() {
      return provideShowGenericWebViewFragmentUseCaseProvider.get();
    }

    @Override
    public SecureBrowserManager secureBrowserManager() {
      return provideSecureBrowserManagerProvider.get();
    }

    @Override
    public ShouldOpenInExternalBrowserUseCase shouldOpenInExternalBrowserUseCase() {
      // Creates a new use case on every call, directly from the stored remote config provider. It
      // is a different object from the cached one a DepositComponentImpl gets through
      // DepositModule.
      return new ShouldOpenInExternalBrowserUseCase(setFPRemoteConfigProvider);
    }

    @Override
    public DepositComponent.Factory depositComponent() {
      // Each call returns a new factory, and each create() on it builds a new DepositComponentImpl
      // with a new DepositModule. Objects cached in a deposit subcomponent are therefore shared
      // only within that one instance.
      return new DepositComponentFactory(sdkComponentImpl);
    }

    @Override
    public WithdrawalComponent.Factory withdrawalComponent() {
      // Same pattern as depositComponent(): each created WithdrawalComponentImpl caches its own
      // URL use case and error handler.
      return new WithdrawalComponentFactory(sdkComponentImpl);
    }

    /**
     * The private helpers set members and return the instance. The public inject methods below
     * call them and discard the returned value.
     */
    private SecureBrowserActivity injectSecureBrowserActivity2(SecureBrowserActivity instance) {
      SecureBrowserActivity_MembersInjector.injectSecureBrowserManager(instance, provideSecureBrowserManagerProvider.get());
      return instance;
    }

    /**
     * Passes the stored config flow directly rather than going through its provider.
     */
    private GenericWebViewFragment injectGenericWebViewFragment2(GenericWebViewFragment instance) {
      GenericWebViewFragment_MembersInjector.injectFpsdkConfigFlow(instance, setFpsdkConfigFlow);
      return instance;
    }

    private SuccessfulSecureDepositBottomSheetDialogFragment injectSuccessfulSecureDepositBottomSheetDialogFragment2(
        SuccessfulSecureDepositBottomSheetDialogFragment instance) {
      // Gets the same cached deposit tracker that DepositManager was built with.
      SuccessfulSecureDepositBottomSheetDialogFragment_MembersInjector.injectDepositEventTracker(instance, provideDepositEventTrackerProvider.get());
      return instance;
    }

    private SecureWithdrawalWebViewFragment injectSecureWithdrawalWebViewFragment2(
        SecureWithdrawalWebViewFragment instance) {
      SecureWithdrawalWebViewFragment_MembersInjector.injectSecureBrowserManager(instance, provideSecureBrowserManagerProvider.get());
      // Both members are the root's cached instances, the same ones the deposit fragment injector
      // sets.
      SecureWithdrawalWebViewFragment_MembersInjector.injectShowGenericWebViewFragmentUseCase(instance, provideShowGenericWebViewFragmentUseCaseProvider.get());
      return instance;
    }

    private LegacyCallbackWebViewViewModel injectLegacyCallbackWebViewViewModel2(
        LegacyCallbackWebViewViewModel instance) {
      // The web view tracker is new for each injected view model, while the events manager is the
      // shared cached one.
      LegacyCallbackWebViewViewModel_MembersInjector.injectWebViewEventTracker(instance, webViewEventTracker());
      LegacyCallbackWebViewViewModel_MembersInjector.injectEventsManager(instance, provideEventsManagerProvider.get());
      return instance;
    }

    @Override
    public void injectSecureBrowserActivity(SecureBrowserActivity secureBrowserActivity) {
      injectSecureBrowserActivity2(secureBrowserActivity);
    }

    @Override
    public void injectGenericWebViewFragment(GenericWebViewFragment genericWebViewFragment) {
      injectGenericWebViewFragment2(genericWebViewFragment);
    }

    @Override
    public void injectSecureWithdrawalWebViewFragment(
        SecureWithdrawalWebViewFragment secureWithdrawalWebViewFragment) {
      injectSecureWithdrawalWebViewFragment2(secureWithdrawalWebViewFragment);
    }

    @Override
    public void injectLegacyCallbackWebViewViewModel(
        LegacyCallbackWebViewViewModel legacyCallbackWebViewViewModel) {
      injectLegacyCallbackWebViewViewModel2(legacyCallbackWebViewViewModel);
    }

    /**
     * The body is empty, so calling this sets nothing on the fragment.
     */
    @Override
    public void injectEmbeddedDepositBottomSheetDialogFragment(
        EmbeddedDepositBottomSheetDialogFragment embeddedDepositBottomSheetDialogFragment) {
    }

    @Override
    public void injectSuccessfulSecureDepositBottomSheetDialogFragment(
        SuccessfulSecureDepositBottomSheetDialogFragment successfulSecureDepositBottomSheetDialogFragment) {
      injectSuccessfulSecureDepositBottomSheetDialogFragment2(successfulSecureDepositBottomSheetDialogFragment);
    }
  }

  /**
   * Small factory bound to one root graph; it holds no other state.
   */
  public static final class DepositComponentFactory implements DepositComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private DepositComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public DepositComponent create() {
      return new DepositComponentImpl(sdkComponentImpl, new DepositModule());
    }
  }

  /**
   * Works like DepositComponentFactory, but for the withdrawal subcomponent.
   */
  public static final class WithdrawalComponentFactory implements WithdrawalComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private WithdrawalComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public WithdrawalComponent create() {
      return new WithdrawalComponentImpl(sdkComponentImpl, new WithdrawalModule());
    }
  }

  /**
   * Withdrawal-scoped graph. It adds two cached providers of its own and reads the root's fields
   * through sdkComponentImpl. It is reached only through a factory from a constructed root, so
   * those fields are already assigned when it is created.
   */
  public static final class WithdrawalComponentImpl implements WithdrawalComponent {
    private final WithdrawalComponentImpl withdrawalComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<GetWithdrawalUrlUseCase> providesGenerateWithdrawalUrlUseCaseProvider;

    private Provider<WithdrawalErrorHandler> providesWithdrawalErrorHandlerProvider;

    private WithdrawalComponentImpl(SdkComponentImpl sdkComponentImpl,
        WithdrawalModule withdrawalModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;

      initialize(withdrawalModuleParam);

    }

    /**
     * Creates a new tracker around the root's shared analytics tracker; each getViewModel() call
     * makes one.
     */
    private WithdrawalEventTracker withdrawalEventTracker() {
      return new WithdrawalEventTracker(sdkComponentImpl.provideFPAnalyticsEventTrackerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WithdrawalModule withdrawalModuleParam) {
      // Both providers are cached per subcomponent instance. The URL use case reads the root's
      // config flow provider, and the error handler uses the root's auth event flow and shared
      // scope.
      this.providesGenerateWithdrawalUrlUseCaseProvider = DoubleCheck.provider(WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory.create(withdrawalModuleParam, sdkComponentImpl.setFpsdkConfigFlowProvider));
      this.providesWithdrawalErrorHandlerProvider = DoubleCheck.provider(WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory.create(withdrawalModuleParam, sdkComponentImpl.setFPAuthEventFlowProvider, sdkComponentImpl.providesCoroutineScopeProvider));
    }

    @Override
    public SecureWithdrawalViewModel getViewModel() {
      // Builds a new view model on each call from a new withdrawal tracker, the config flow field,
      // and this subcomponent's cached URL use case and error handler. Two view models from the
      // same subcomponent therefore share one handler and one use case.
      return injectSecureWithdrawalViewModel(SecureWithdrawalViewModel_Factory.newInstance(withdrawalEventTracker(), sdkComponentImpl.setFpsdkConfigFlow, providesGenerateWithdrawalUrlUseCaseProvider.get(), providesWithdrawalErrorHandlerProvider.get()));
    }

    private SecureWithdrawalViewModel injectSecureWithdrawalViewModel(
        SecureWithdrawalViewModel instance) {
      // Sets the same two members, from the same sources, as the root's
      // LegacyCallbackWebViewViewModel injector.
      LegacyCallbackWebViewViewModel_MembersInjector.injectWebViewEventTracker(instance, sdkComponentImpl.webViewEventTracker());
      LegacyCallbackWebViewViewModel_MembersInjector.injectEventsManager(instance, sdkComponentImpl.provideEventsManagerProvider.get());
      return instance;
    }
  }

  /**
   * Deposit-scoped graph. Like the withdrawal one, it caches its own handlers per instance and
   * takes shared objects from the root.
   */
  public static final class DepositComponentImpl implements DepositComponent {
    private final DepositComponentImpl depositComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<SecureDepositErrorHandler> provideSecureDepositErrorHandlerProvider;

    private Provider<ShouldOpenInExternalBrowserUseCase> provideOpenExternalBrowserUseCaseProvider;

    private Provider<SecureDepositUrlLoadingHandler> provideSecureDepositUrlLoadingHandlerProvider;

    private DepositComponentImpl(SdkComponentImpl sdkComponentImpl,
        DepositModule depositModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;

      initialize(depositModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DepositModule depositModuleParam) {
      // The error handler is cached per subcomponent and runs on the root's shared scope.
      this.provideSecureDepositErrorHandlerProvider = DoubleCheck.provider(DepositModule_ProvideSecureDepositErrorHandlerFactory.create(depositModuleParam, sdkComponentImpl.providesCoroutineScopeProvider));
      // The URL loading handler below depends on this external browser provider, so this one must
      // be assigned first.
      this.provideOpenExternalBrowserUseCaseProvider = DoubleCheck.provider(DepositModule_ProvideOpenExternalBrowserUseCaseFactory.create(depositModuleParam, sdkComponentImpl.setFPRemoteConfigProvider2));
      // Combines this subcomponent's cached external browser use case with four root bindings: the
      // successful transaction use case, the secure browser manager, the config flow provider and
      // the generic web view use case.
      this.provideSecureDepositUrlLoadingHandlerProvider = DoubleCheck.provider(DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory.create(depositModuleParam, sdkComponentImpl.provideCreateSuccessfulDepositTransactionUseCaseProvider, provideOpenExternalBrowserUseCaseProvider, sdkComponentImpl.provideSecureBrowserManagerProvider, sdkComponentImpl.setFpsdkConfigFlowProvider, sdkComponentImpl.provideShowGenericWebViewFragmentUseCaseProvider));
    }

    @Override
    public SuccessfulSecureDepositViewModel getSuccessfulSecureDepositViewModel() {
      // Creates a new view model on each call; the currency converter inside it is the root's
      // cached instance.
      return new SuccessfulSecureDepositViewModel(sdkComponentImpl.provideConvertAmountToCurrencyStringUseCaseProvider.get());
    }

    private SecureDepositWebViewFragment injectSecureDepositWebViewFragment2(
        SecureDepositWebViewFragment instance) {
      // Sets five members. The config flow, secure browser manager and generic web view use case
      // come from the root, while the error and URL loading handlers belong to this subcomponent.
      // Fragments injected from separate DepositComponent instances therefore get separate
      // handlers.
      SecureDepositWebViewFragment_MembersInjector.injectFpsdkConfig(instance, sdkComponentImpl.setFpsdkConfigFlow);
      SecureDepositWebViewFragment_MembersInjector.injectErrorHandler(instance, provideSecureDepositErrorHandlerProvider.get());
      SecureDepositWebViewFragment_MembersInjector.injectUrlLoadingHandler(instance, provideSecureDepositUrlLoadingHandlerProvider.get());
      SecureDepositWebViewFragment_MembersInjector.injectSecureBrowserManager(instance, sdkComponentImpl.provideSecureBrowserManagerProvider.get());
      SecureDepositWebViewFragment_MembersInjector.injectShowGenericWebViewFragmentUseCase(instance, sdkComponentImpl.provideShowGenericWebViewFragmentUseCaseProvider.get());
      return instance;
    }

    @Override
    public void injectSecureDepositWebViewFragment(
        SecureDepositWebViewFragment secureDepositWebViewFragment) {
      injectSecureDepositWebViewFragment2(secureDepositWebViewFragment);
    }
  }
}
