/*
 * Assembles the account platform SDK's object graph from nine caller-supplied values, then hands
 * out shared services and fills members of sessions, view models and logout managers. A caller
 * gets a Builder from builder(), sets every value and calls build(), which checks that all are
 * present and constructs SdkComponentImpl. Its initialize wires provider objects in dependency
 * order, because each factory keeps the provider references it is given. Providers wrapped in
 * DoubleCheck return one instance per SdkComponentImpl, while unwrapped providers and the private
 * helper methods build a new object on each request. FDLP children come from FdlpComponentFactory,
 * and each one reads the root's values through the root's static getters.
 */
package com.jalvolia.accountplatform.di;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import java.util.Objects;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.AccountPlatformMiddleware;
import com.jalvolia.accountplatform.AccountPlatformMiddleware_Factory;
import com.jalvolia.accountplatform.AccountPlatformSession;
import com.jalvolia.accountplatform.AccountPlatformSession_MembersInjector;
import com.jalvolia.accountplatform.AccountPlatformState;
import com.jalvolia.accountplatform.AccountPlatformViewModel;
import com.jalvolia.accountplatform.AccountPlatformViewModel_MembersInjector;
import com.jalvolia.accountplatform.authentication.domain.repository.APSessionLaunchRepo;
import com.jalvolia.accountplatform.authentication.domain.repository.APSessionLaunchRepo_Factory;
import com.jalvolia.accountplatform.authentication.domain.usecase.APSessionLaunchUseCase;
import com.jalvolia.accountplatform.authentication.domain.usecase.APSessionLaunchUseCase_Factory;
import com.jalvolia.accountplatform.authentication.domain.usecase.AuthenticationUseCase;
import com.jalvolia.accountplatform.authentication.domain.usecase.AuthenticationUseCase_Factory;
import com.jalvolia.accountplatform.biometrics.BiometricComplianceManager;
import com.jalvolia.accountplatform.botman.BotManager;
import com.jalvolia.accountplatform.botman.BotManagerConfigurationOwner;
import com.jalvolia.accountplatform.botman.BotManagerConfigurationOwner_Factory;
import com.jalvolia.accountplatform.botman.BotManagerCoordinator;
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking;
import com.jalvolia.accountplatform.fdlp.di.FdlpComponent;
import com.jalvolia.accountplatform.fdlp.di.FdlpModule;
import com.jalvolia.accountplatform.fdlp.di.FdlpModule_ProvidesCookieManagerFactory;
import com.jalvolia.accountplatform.fdlp.di.FdlpModule_ProvidesFdlpRepositoryFactory;
import com.jalvolia.accountplatform.fdlp.di.FdlpModule_ProvidesGetPromotionsUseCaseFactory;
import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository;
import com.jalvolia.accountplatform.fdlp.domain.usecase.GetPromotionsUseCase;
import com.jalvolia.accountplatform.fdlp.presentation.viewmodel.FreshDownloadLandingPageViewModel;
import com.jalvolia.accountplatform.login.LoginManager;
import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker;
import com.jalvolia.accountplatform.login.data.api.LoginApiClient;
import com.jalvolia.accountplatform.login.data.repository.LoginRepository;
import com.jalvolia.accountplatform.login.di.LoginModule_ProvideBiometricLoginUseCaseFactory;
import com.jalvolia.accountplatform.login.di.LoginModule_ProvideLoginAnalyticsTrackerFactory;
import com.jalvolia.accountplatform.login.di.LoginModule_ProvideLoginManagerFactory;
import com.jalvolia.accountplatform.login.di.LoginModule_ProvideProductConfigApiClientFactory;
import com.jalvolia.accountplatform.login.di.LoginModule_ProvideProductConfigRepositoryFactory;
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase;
import com.jalvolia.accountplatform.logout.LogoutConfig;
import com.jalvolia.accountplatform.logout.LogoutManager;
import com.jalvolia.accountplatform.logout.LogoutManager_MembersInjector;
import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker;
import com.jalvolia.accountplatform.logout.data.api.LogoutApiClient;
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository;
import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository;
import com.jalvolia.accountplatform.logout.domain.usecase.LogoutUseCase;
import com.jalvolia.accountplatform.logout.domain.usecase.RecordSoftLogoutReasonUseCase;
import com.jalvolia.accountplatform.logout.domain.usecase.ShowLogoutMessageUseCase;
import com.jalvolia.accountplatform.productconfig.APProductConfigManager;
import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker;
import com.jalvolia.accountplatform.productconfig.data.api.ProductConfigApiClient;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule_ProvideGetProductConfigUseCaseFactory;
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule_ProvideProductConfigApiClientFactory;
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory;
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule_ProvideProductConfigManagerFactory;
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule_ProvideProductConfigRepositoryFactory;
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule_ProvideProductConfigTrackerFactory;
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigCachingStrategyUseCase;
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigUseCase;
import com.jalvolia.accountplatform.promos.PromoManager;
import com.jalvolia.accountplatform.util.LocalStorage;
import com.jalvolia.accountplatform.util.SharedPreferencesUtils;
import com.jalvolia.accountplatform.util.TimeProvider;
import com.jalvolia.redux.Store;
import com.jalvolia.tracking.TrackingManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds only the static builder() entry point and nested classes; the private constructor keeps it
 * from being instantiated.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {}

  /**
   * Each call returns a new, empty Builder, so values set on one builder never reach a component
   * built from another.
   */
  public static SdkComponent.Builder builder() {
    return new Builder(0);
  }

  /**
   * Collects the nine values a component needs. Every setter rejects null at once with a
   * NullPointerException from Objects.requireNonNull. Calling a setter twice replaces the earlier
   * value, so the last value set before build() is the one used.
   */
  public static final class Builder implements SdkComponent.Builder {
    private Application application;

    private APAppInfo setAppInfo;

    private APDeviceInfo setDeviceInfo;

    private StateFlow<String> setSiteExperience;

    private StateFlow<? extends APEnvironment> setEnvironmentFlow;

    private LogoutConfig setLogoutConfig;

    private LocalStorage setLocalStorage;

    private TrackingManager setTrackingManager;

    private PromoManager setPromoManager;

    /**
     * The int argument is ignored; builder() passes 0 and this simply delegates to the private
     * no-argument constructor.
     */
    public Builder(int marker) {
      this();
    }

    private Builder() {}

    @Override
    public Builder application(Application application) {
      this.application = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public SdkComponent build() {
      // Each check throws IllegalStateException naming the missing type if that setter was never
      // called. Because the setters already reject null, a null field here can only mean "not
      // set". Both StateFlow checks name the same class, so the message alone does not say whether
      // the site experience or the environment flow is missing.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(setAppInfo, APAppInfo.class);
      Preconditions.checkBuilderRequirement(setDeviceInfo, APDeviceInfo.class);
      Preconditions.checkBuilderRequirement(setSiteExperience, StateFlow.class);
      Preconditions.checkBuilderRequirement(setEnvironmentFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setLogoutConfig, LogoutConfig.class);
      Preconditions.checkBuilderRequirement(setLocalStorage, LocalStorage.class);
      Preconditions.checkBuilderRequirement(setTrackingManager, TrackingManager.class);
      Preconditions.checkBuilderRequirement(setPromoManager, PromoManager.class);
      // The builder keeps its fields after this call, so a second build() gives another
      // SdkComponentImpl with its own scoped singletons built around the same caller-supplied
      // objects.
      return
          new SdkComponentImpl(
              application,
              setAppInfo,
              setDeviceInfo,
              setSiteExperience,
              setEnvironmentFlow,
              setLogoutConfig,
              setLocalStorage,
              setTrackingManager,
              setPromoManager,
              0);
    }

    @Override
    public Builder setAppInfo(APAppInfo setAppInfo) {
      this.setAppInfo = Objects.requireNonNull(setAppInfo);
      return this;
    }

    @Override
    public Builder setDeviceInfo(APDeviceInfo setDeviceInfo) {
      this.setDeviceInfo = Objects.requireNonNull(setDeviceInfo);
      return this;
    }

    @Override
    public Builder setEnvironmentFlow(StateFlow<? extends APEnvironment> setEnvironmentFlow) {
      this.setEnvironmentFlow = Objects.requireNonNull(setEnvironmentFlow);
      return this;
    }

    @Override
    public Builder setLocalStorage(LocalStorage setLocalStorage) {
      this.setLocalStorage = Objects.requireNonNull(setLocalStorage);
      return this;
    }

    @Override
    public Builder setLogoutConfig(LogoutConfig setLogoutConfig) {
      this.setLogoutConfig = Objects.requireNonNull(setLogoutConfig);
      return this;
    }

    @Override
    public Builder setPromoManager(PromoManager setPromoManager) {
      this.setPromoManager = Objects.requireNonNull(setPromoManager);
      return this;
    }

    @Override
    public Builder setSiteExperience(StateFlow<String> setSiteExperience) {
      this.setSiteExperience = Objects.requireNonNull(setSiteExperience);
      return this;
    }

    @Override
    public Builder setTrackingManager(TrackingManager setTrackingManager) {
      this.setTrackingManager = Objects.requireNonNull(setTrackingManager);
      return this;
    }
  }

  /**
   * Ties FDLP child creation to one root component. fdlpComponent() makes a new factory on every
   * call, but every factory it returns points at the same root.
   */
  public static final class FdlpComponentFactory implements FdlpComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    public FdlpComponentFactory(SdkComponentImpl sdkComponentImpl, int marker) {
      this(sdkComponentImpl);
    }

    private FdlpComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public FdlpComponent create(String product) {
      // product must be non-null. Each create() uses a fresh FdlpModule and a fresh child, so
      // scoped FDLP objects are never shared between two create() calls, even for the same product
      // string.
      Objects.requireNonNull(product);
      return new FdlpComponentImpl(sdkComponentImpl, new FdlpModule(), product, 0);
    }
  }

  /**
   * Child graph for one product string. Its three scoped providers live as long as this object,
   * while app info, environment flow, tracking manager, promo manager and local storage come from
   * the parent through its static getters.
   */
  public static final class FdlpComponentImpl implements FdlpComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final FdlpComponentImpl fdlpComponentImpl = this;

    private final String product;

    private Provider<FdlpRepository> providesFdlpRepositoryProvider;

    private Provider<GetPromotionsUseCase> providesGetPromotionsUseCaseProvider;

    private Provider<CookieManager> providesCookieManagerProvider;

    public FdlpComponentImpl(SdkComponentImpl sdkComponentImpl, FdlpModule fdlpModule,
        String product, int marker) {
      this(sdkComponentImpl, fdlpModule, product);
    }

    private FdlpComponentImpl(SdkComponentImpl sdkComponentImpl, FdlpModule fdlpModule,
        String product) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.product = product;

      initialize(fdlpModule, product);

    }

    /**
     * The repository provider must be assigned before the use-case factory is created, because
     * that factory keeps the provider reference it receives at creation; swapping the first two
     * lines would hand it null. The repository reaches promo manager and local storage through the
     * parent's providers, which the parent assigned at the end of its own initialize.
     */
    private void initialize(final FdlpModule fdlpModule, final String product) {
      this.providesFdlpRepositoryProvider = DoubleCheck.provider(FdlpModule_ProvidesFdlpRepositoryFactory.create(fdlpModule, SdkComponentImpl.getPromoManagerProvider(sdkComponentImpl), SdkComponentImpl.getLocalStorageProvider(sdkComponentImpl)));
      this.providesGetPromotionsUseCaseProvider = DoubleCheck.provider(FdlpModule_ProvidesGetPromotionsUseCaseFactory.create(fdlpModule, providesFdlpRepositoryProvider));
      // Wrapped in DoubleCheck, so every view model from this child receives the same
      // CookieManager, obtained from the module the first time it is requested.
      this.providesCookieManagerProvider = DoubleCheck.provider(FdlpModule_ProvidesCookieManagerFactory.create(fdlpModule));
    }

    /**
     * Builds a new view model on each call. For example, two calls on one child give two view
     * models holding the same repository, use case and cookie manager, while a child from a second
     * create() gives different ones.
     */
    @Override
    public FreshDownloadLandingPageViewModel getViewModel() {
      return new FreshDownloadLandingPageViewModel(
          this.product, 
          providesFdlpRepositoryProvider.get(),
          providesGetPromotionsUseCaseProvider.get(),
          SdkComponentImpl.getAppInfo(sdkComponentImpl),
          SdkComponentImpl.getEnvironmentFlow(sdkComponentImpl),
          SdkComponentImpl.getTrackingManager(sdkComponentImpl),
          providesCookieManagerProvider.get());
    }
  }

  /**
   * This is the root object graph. Values passed to the builder are returned as-is or wrapped by
   * InstanceFactory.create. Everything else is built by module factories wired up in initialize.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * Self reference handed to each FdlpComponentFactory, so children built later can read this
     * component's values.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<APAppInfo> setAppInfoProvider;

    private Provider<APDeviceInfo> setDeviceInfoProvider;

    private Provider<StateFlow<? extends APEnvironment>> setEnvironmentFlowProvider;

    private Provider<BotManagerCoordinator> provideBotManagerCoordinatorProvider;

    private Provider<APSessionLaunchRepo> aPSessionLaunchRepoProvider;

    private Provider<AuthenticationUseCase> authenticationUseCaseProvider;

    /**
     * Application-level Context for the logout repository and logout resource repository
     * factories.
     */
    private Provider<Context> provideContextProvider;

    private Provider<StateFlow<String>> setSiteExperienceProvider;

    /**
     * One cookie repository per component, shared by the logout, product config and login API
     * clients and by the biometric login and logout use cases.
     */
    private Provider<CookieRepository> provideCookieRepositoryProvider;

    private Provider<AccountPlatformNetworking> provideAccountPlatformNetworkingProvider;

    private Provider<LogoutApiClient> provideLogoutApiClientProvider;

    private Provider<LogoutRepository> provideLogoutRepositoryProvider;

    private Provider<LogoutResourceRepository> provideLogoutResourceRepositoryProvider;

    private Provider<LogoutConfig> setLogoutConfigProvider;

    private Provider<TrackingManager> setTrackingManagerProvider;

    private Provider<LogoutAnalyticsTracker> provideAnalyticsTrackerProvider;

    private Provider<ProductConfigApiClient> provideProductConfigApiClientProvider;

    private Provider<ProductConfigRepository> provideProductConfigRepositoryProvider;

    private Provider<APSessionLaunchUseCase> aPSessionLaunchUseCaseProvider;

    private Provider<AccountPlatformMiddleware> accountPlatformMiddlewareProvider;

    private Provider<SharedPreferencesUtils> provideSharedPreferenceUtilsProvider;

    private Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider;

    private Provider<ProductConfigCachingStrategyUseCase> provideProductConfigCachingStrategyUseCaseProvider;

    private Provider<ProductConfigAnalyticsTracker> provideProductConfigTrackerProvider;

    private Provider<ProductConfigUseCase> provideGetProductConfigUseCaseProvider;

    private Provider<APProductConfigManager> provideProductConfigManagerProvider;

    /**
     * Holds a LoginApiClient despite its name. It is separate from
     * provideProductConfigApiClientProvider, which holds a ProductConfigApiClient, and the two
     * come from different modules with different inputs: only this one receives the networking
     * provider.
     */
    private Provider<LoginApiClient> provideProductConfigApiClientProvider2;

    /**
     * Holds the LoginRepository, built on the login API client above and on the bot manager
     * coordinator.
     */
    private Provider<LoginRepository> provideProductConfigRepositoryProvider2;

    private Provider<LoginAnalyticsTracker> provideLoginAnalyticsTrackerProvider;

    private Provider<BiometricLoginUseCase> provideBiometricLoginUseCaseProvider;

    private Provider<LoginManager> provideLoginManagerProvider;

    private Provider<BotManager> provideBotManagerProvider;

    /**
     * The constructor also stores seven of the builder's values as plain fields. Accessors,
     * helpers such as showLogoutMessageUseCase and context(), and the static getters read these
     * fields directly instead of going through a provider.
     */
    private final LogoutConfig setLogoutConfig;

    private final Application application;

    private final LocalStorage setLocalStorage;

    private final TrackingManager setTrackingManager;

    private final PromoManager setPromoManager;

    private final APAppInfo setAppInfo;

    private final StateFlow<? extends APEnvironment> setEnvironmentFlow;

    /**
     * These two providers are read only by FdlpComponentImpl through the static getters; no
     * factory in this class's initialize receives them.
     */
    private Provider<LocalStorage> setLocalStorageProvider;

    private Provider<PromoManager> setPromoManagerProvider;

    /**
     * This takes raw StateFlow types and forwards them to the typed private constructor. The int
     * argument is ignored, and the builder passes 0.
     */
    public SdkComponentImpl(Application applicationParam, APAppInfo setAppInfoParam,
        APDeviceInfo setDeviceInfoParam, StateFlow setSiteExperienceParam,
        StateFlow setEnvironmentFlowParam, LogoutConfig setLogoutConfigParam,
        LocalStorage setLocalStorageParam, TrackingManager setTrackingManagerParam,
        PromoManager setPromoManagerParam, int marker) {
      this(applicationParam, setAppInfoParam, setDeviceInfoParam, setSiteExperienceParam, setEnvironmentFlowParam, setLogoutConfigParam, setLocalStorageParam, setTrackingManagerParam, setPromoManagerParam);
    }

    private SdkComponentImpl(Application applicationParam, APAppInfo setAppInfoParam,
        APDeviceInfo setDeviceInfoParam, StateFlow<String> setSiteExperienceParam,
        StateFlow<? extends APEnvironment> setEnvironmentFlowParam, LogoutConfig setLogoutConfigParam,
        LocalStorage setLocalStorageParam, TrackingManager setTrackingManagerParam,
        PromoManager setPromoManagerParam) {
      // Fields are assigned before initialize runs. initialize reads only its parameters, while
      // helpers and static getters read these fields later.
      this.setLogoutConfig = setLogoutConfigParam;
      this.application = applicationParam;
      this.setTrackingManager = setTrackingManagerParam;
      this.setPromoManager = setPromoManagerParam;
      this.setLocalStorage = setLocalStorageParam;
      this.setAppInfo = setAppInfoParam;
      this.setEnvironmentFlow = setEnvironmentFlowParam;


      initialize(applicationParam, setAppInfoParam, setDeviceInfoParam, setSiteExperienceParam, setEnvironmentFlowParam, setLogoutConfigParam, setLocalStorageParam, setTrackingManagerParam, setPromoManagerParam);

    }

    /**
     * Makes a new use case on every call around the single scoped repository. This is a different
     * object from the one the middleware obtains through aPSessionLaunchUseCaseProvider, although
     * both share that repository.
     */
    private APSessionLaunchUseCase aPSessionLaunchUseCase() {
      return new APSessionLaunchUseCase(aPSessionLaunchRepoProvider.get());
    }

    private void initialize(final Application applicationParam, final APAppInfo setAppInfoParam,
        final APDeviceInfo setDeviceInfoParam, final StateFlow<String> setSiteExperienceParam,
        final StateFlow<? extends APEnvironment> setEnvironmentFlowParam, final LogoutConfig setLogoutConfigParam,
        final LocalStorage setLocalStorageParam, final TrackingManager setTrackingManagerParam,
        final PromoManager setPromoManagerParam) {
      // Order matters throughout: each factory keeps the provider references passed to it when
      // created, so every provider a line uses must already be assigned above it. For example,
      // provideLogoutApiClientProvider needs the cookie repository and networking providers set on
      // the two lines just before it.
      this.aPSessionLaunchRepoProvider = DoubleCheck.provider(APSessionLaunchRepo_Factory.create());
      this.provideSharedPreferenceUtilsProvider = DoubleCheck.provider(AccountPlatformModule_ProvideSharedPreferenceUtilsFactory.create());
      this.authenticationUseCaseProvider = DoubleCheck.provider(AuthenticationUseCase_Factory.create(provideSharedPreferenceUtilsProvider));
      // Providers made by InstanceFactory always return the exact object passed in, so caching
      // them in DoubleCheck would add nothing.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // This is not wrapped in DoubleCheck.provider, unlike most neighbours, so each get() goes
      // straight to the factory. context() below reaches the same module method without this
      // provider.
      this.provideContextProvider = AccountPlatformModule_ProvideContextFactory.create(applicationProvider);
      this.setAppInfoProvider = InstanceFactory.create(setAppInfoParam);
      this.setDeviceInfoProvider = InstanceFactory.create(setDeviceInfoParam);
      this.setSiteExperienceProvider = InstanceFactory.create(setSiteExperienceParam);
      this.setEnvironmentFlowProvider = InstanceFactory.create(setEnvironmentFlowParam);
      this.setLogoutConfigProvider = InstanceFactory.create(setLogoutConfigParam);
      this.provideCookieRepositoryProvider = DoubleCheck.provider(AccountPlatformModule_ProvideCookieRepositoryFactory.create());
      // Scoped, so the logout API client and the login API client receive the same networking
      // instance.
      this.provideAccountPlatformNetworkingProvider = DoubleCheck.provider(AccountPlatformModule_ProvideAccountPlatformNetworkingFactory.create(setAppInfoProvider, setDeviceInfoProvider));
      this.provideLogoutApiClientProvider = DoubleCheck.provider(AccountPlatformModule_ProvideLogoutApiClientFactory.create(setAppInfoProvider, setDeviceInfoProvider, setSiteExperienceProvider, setEnvironmentFlowProvider, setLogoutConfigProvider, provideCookieRepositoryProvider, provideAccountPlatformNetworkingProvider));
      this.provideLogoutRepositoryProvider = DoubleCheck.provider(AccountPlatformModule_ProvideLogoutRepositoryFactory.create(provideContextProvider, provideLogoutApiClientProvider, provideSharedPreferenceUtilsProvider, setAppInfoProvider));
      this.provideLogoutResourceRepositoryProvider = DoubleCheck.provider(AccountPlatformModule_ProvideLogoutResourceRepositoryFactory.create(provideContextProvider));
      this.setTrackingManagerProvider = InstanceFactory.create(setTrackingManagerParam);
      this.provideAnalyticsTrackerProvider = DoubleCheck.provider(AccountPlatformModule_ProvideAnalyticsTrackerFactory.create(setTrackingManagerProvider));
      this.provideProductConfigApiClientProvider = DoubleCheck.provider(ProductConfigModule_ProvideProductConfigApiClientFactory.create(setAppInfoProvider, setDeviceInfoProvider, setSiteExperienceProvider, setEnvironmentFlowProvider, provideCookieRepositoryProvider));
      this.provideProductConfigRepositoryProvider = DoubleCheck.provider(ProductConfigModule_ProvideProductConfigRepositoryFactory.create(setAppInfoProvider, setSiteExperienceProvider, provideProductConfigApiClientProvider));
      // Unscoped, so every get() builds a new use case; the only provider in this method that
      // receives it is the scoped middleware provider.
      this.aPSessionLaunchUseCaseProvider = APSessionLaunchUseCase_Factory.create(aPSessionLaunchRepoProvider);
      this.accountPlatformMiddlewareProvider = DoubleCheck.provider(AccountPlatformMiddleware_Factory.create(aPSessionLaunchUseCaseProvider));
      // Unscoped; the scoped coordinator provider two lines below is the only provider here that
      // receives it.
      this.provideBotManagerProvider = BotmanModule_ProvideBotManagerFactory.create(applicationProvider);
      this.botManagerConfigurationOwnerProvider = DoubleCheck.provider(BotManagerConfigurationOwner_Factory.create());
      this.provideBotManagerCoordinatorProvider = DoubleCheck.provider(BotmanModule_ProvideBotManagerCoordinatorFactory.create(provideBotManagerProvider, botManagerConfigurationOwnerProvider, setEnvironmentFlowProvider, setAppInfoProvider));
      this.provideProductConfigCachingStrategyUseCaseProvider = DoubleCheck.provider(ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory.create());
      this.provideProductConfigTrackerProvider = DoubleCheck.provider(ProductConfigModule_ProvideProductConfigTrackerFactory.create(setTrackingManagerProvider, setSiteExperienceProvider));
      // Unscoped use case; the scoped product config manager provider on the next line is the only
      // provider here that receives it.
      this.provideGetProductConfigUseCaseProvider = ProductConfigModule_ProvideGetProductConfigUseCaseFactory.create(provideProductConfigRepositoryProvider, setAppInfoProvider, provideProductConfigCachingStrategyUseCaseProvider, provideProductConfigTrackerProvider);
      this.provideProductConfigManagerProvider = DoubleCheck.provider(ProductConfigModule_ProvideProductConfigManagerFactory.create(provideGetProductConfigUseCaseProvider));
      this.provideProductConfigApiClientProvider2 = DoubleCheck.provider(LoginModule_ProvideProductConfigApiClientFactory.create(setAppInfoProvider, setDeviceInfoProvider, setSiteExperienceProvider, setEnvironmentFlowProvider, provideCookieRepositoryProvider, provideAccountPlatformNetworkingProvider));
      this.provideProductConfigRepositoryProvider2 = DoubleCheck.provider(LoginModule_ProvideProductConfigRepositoryFactory.create(setAppInfoProvider, provideBotManagerCoordinatorProvider, provideProductConfigApiClientProvider2));
      this.provideLoginAnalyticsTrackerProvider = DoubleCheck.provider(LoginModule_ProvideLoginAnalyticsTrackerFactory.create(setTrackingManagerProvider));
      // Unscoped use case; the scoped login manager provider on the next line is the only provider
      // here that receives it.
      this.provideBiometricLoginUseCaseProvider = LoginModule_ProvideBiometricLoginUseCaseFactory.create(provideProductConfigRepositoryProvider2, provideCookieRepositoryProvider, provideLoginAnalyticsTrackerProvider);
      this.provideLoginManagerProvider = DoubleCheck.provider(LoginModule_ProvideLoginManagerFactory.create(provideBiometricLoginUseCaseProvider));
      // Assigned last because nothing in this method depends on them; FDLP children reach them
      // only after construction has finished.
      this.setPromoManagerProvider = InstanceFactory.create(setPromoManagerParam);
      this.setLocalStorageProvider = InstanceFactory.create(setLocalStorageParam);
    }

    /**
     * Sets two members on a session the caller already created and returns that same instance. The
     * launch use case is built fresh, and the authentication use case is the scoped one, which
     * shares the SharedPreferencesUtils singleton.
     */
    @CanIgnoreReturnValue
    private AccountPlatformSession injectAccountPlatformSession(
        AccountPlatformSession instance) {
      AccountPlatformSession_MembersInjector.injectApSessionLaunchUseCase(instance, aPSessionLaunchUseCase());
      AccountPlatformSession_MembersInjector.injectAuthenticationUseCase(instance, authenticationUseCaseProvider.get());
      return instance;
    }

    /**
     * Built anew on every view-model injection, with a new TimeProvider each time. It shares the
     * scoped SharedPreferencesUtils with the authentication use case and the logout repository.
     */
    private BiometricComplianceManager biometricComplianceManager() {
      return new BiometricComplianceManager(
          context(), 
          provideSharedPreferenceUtilsProvider.get(),
          new TimeProvider());
    }

    /**
     * Calls the module's static method directly with the stored application, bypassing
     * provideContextProvider; both paths feed that method the same Application.
     */
    private Context context() {
      return AccountPlatformModule_ProvideContextFactory.provideContext(application);
    }

    /**
     * The config repository is the scoped ProductConfigRepository. The compliance manager and the
     * store are requested anew on each injection, so two view models injected here get separately
     * requested stores built on the same scoped middleware.
     */
    @CanIgnoreReturnValue
    private AccountPlatformViewModel injectAccountPlatformViewModel(
        AccountPlatformViewModel instance) {
      AccountPlatformViewModel_MembersInjector.injectConfigRepository(instance, provideProductConfigRepositoryProvider.get());
      AccountPlatformViewModel_MembersInjector.injectBiometricComplianceManager(instance, biometricComplianceManager());
      AccountPlatformViewModel_MembersInjector.injectStore(instance, storeOfAccountPlatformState());
      return instance;
    }

    /**
     * The repository injected here is the same scoped LogoutRepository that logoutUseCase() puts
     * into the use case and into its soft-logout reason use case, so all three refer to one
     * object.
     */
    @CanIgnoreReturnValue
    private LogoutManager injectLogoutManager(LogoutManager instance) {
      LogoutManager_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      LogoutManager_MembersInjector.injectRepository(instance, provideLogoutRepositoryProvider.get());
      return instance;
    }

    /**
     * Builds a new use case and new message and soft-logout helpers on each call, around scoped
     * repositories, cookie repository and analytics tracker.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(provideLogoutRepositoryProvider.get(),
          provideCookieRepositoryProvider.get(),
          showLogoutMessageUseCase(),
          provideAnalyticsTrackerProvider.get(),
          recordSoftLogoutReasonUseCase());
    }

    private RecordSoftLogoutReasonUseCase recordSoftLogoutReasonUseCase() {
      return new RecordSoftLogoutReasonUseCase(provideLogoutRepositoryProvider.get());
    }

    /**
     * Passes the stored setLogoutConfig field directly; it is the same object that
     * setLogoutConfigProvider supplies to the logout API client.
     */
    private ShowLogoutMessageUseCase showLogoutMessageUseCase() {
      return new ShowLogoutMessageUseCase(provideLogoutResourceRepositoryProvider.get(), setLogoutConfig);
    }

    /**
     * Calls the module's static store method on every call, with no caching in this class; the
     * middleware argument is scoped, so each call passes the same middleware.
     */
    private Store<AccountPlatformState> storeOfAccountPlatformState() {
      return AccountPlatformModule_ProvideAccountPlatformStoreFactory.provideAccountPlatformStore(accountPlatformMiddlewareProvider.get(), application);
    }

    /**
     * Returns the builder's object unchanged, the same one FDLP children reach through
     * setLocalStorageProvider.
     */
    @Override
    public LocalStorage localStorage() {
      return setLocalStorage;
    }

    /**
     * Scoped: the first call builds the manager together with its product config use case,
     * repository and API client, and later calls return that same manager.
     */
    @Override
    public APProductConfigManager productConfigManager() {
      return provideProductConfigManagerProvider.get();
    }

    /**
     * Scoped: the first call builds the chain of login API client, bot manager coordinator, login
     * repository, biometric use case and login manager, and later calls reuse the manager.
     */
    @Override
    public LoginManager loginManager() {
      return provideLoginManagerProvider.get();
    }

    @Override
    public TrackingManager trackingManager() {
      return setTrackingManager;
    }

    @Override
    public PromoManager promoManager() {
      return setPromoManager;
    }

    @Override
    public BotManagerConfigurationOwner botManagerConfigurationOwner() {
      // Scoped, so this is the same owner instance the bot manager coordinator received.
      return botManagerConfigurationOwnerProvider.get();
    }

    @Override
    public BotManagerCoordinator botManagerCoordinator() {
      return provideBotManagerCoordinatorProvider.get();
    }

    @Override
    public FdlpComponent.Factory fdlpComponent() {
      // Returns a new factory on each call; every factory builds children on this same component.
      return new FdlpComponentFactory(sdkComponentImpl, 0);
    }

    @Override
    public void inject(AccountPlatformSession accountPlatformSession) {
      // Fills members of the caller's object in place; nothing is returned.
      injectAccountPlatformSession(accountPlatformSession);
    }

    @Override
    public void inject(AccountPlatformViewModel accountPlatformViewModel) {
      injectAccountPlatformViewModel(accountPlatformViewModel);
    }

    @Override
    public void inject(LogoutManager logoutManager) {
      injectLogoutManager(logoutManager);
    }

    /**
     * Static getters let FdlpComponentImpl read this component's stored fields; each returns the
     * stored reference itself.
     */
    public static APAppInfo getAppInfo(SdkComponentImpl instance) {
      return instance.setAppInfo;
    }

    /**
     * This returns a raw StateFlow. The element type is lost here, and the FDLP view model
     * receives it unchecked.
     */
    public static StateFlow getEnvironmentFlow(SdkComponentImpl instance) {
      return instance.setEnvironmentFlow;
    }

    /**
     * Returns a raw Provider, so the FDLP repository factory receives it without its element type.
     */
    public static Provider getLocalStorageProvider(SdkComponentImpl instance) {
      return instance.setLocalStorageProvider;
    }

    public static Provider getPromoManagerProvider(SdkComponentImpl instance) {
      return instance.setPromoManagerProvider;
    }

    public static TrackingManager getTrackingManager(SdkComponentImpl instance) {
      return instance.setTrackingManager;
    }
  }
}
