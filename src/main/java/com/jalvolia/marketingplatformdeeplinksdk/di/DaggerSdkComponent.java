/*
 * Assembles the SDK's object graph. A Builder collects ten externally supplied values, and build()
 * checks them all, then hands them together with a new module to SdkComponentImpl, whose
 * initialize wires the module's factories into Provider fields. Values supplied from outside are
 * served as they are through InstanceFactory, while every object the module creates is memoized
 * per component through DoubleCheck. The component exposes the config exactly as supplied and
 * DeeplinkManager objects built from builder values plus two memoized graph objects. Callers must
 * call builder(), then every setter, then build(), and only then the accessors.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformdeeplinksdk.DeeplinkHandler;
import com.jalvolia.marketingplatformdeeplinksdk.DeeplinkManager;
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent;
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig;
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseParamUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseStringsUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon.OlympiaDaemon;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.OlympiaApiClient;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository.OlympiaRepository;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The constructor is private and only the static builder() is exposed, so the builder is the only
 * way to get a component.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  /**
   * Each call returns an independent Builder whose ten fields all start as null.
   */
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter returns this, so calls can be chained. A setter may be called more than once, and
   * the last value wins because each one simply overwrites its field.
   */
  public static final class Builder implements SdkComponent.Builder {
    private StateFlow<? extends DeeplinkAuthEvent> setSingularAuthEventFlow;

    private TrackingManager setTrackingManager;

    private DeeplinkSingularConfig setSingularConfig;

    private DeeplinkHandler setSingularDeeplinkManager;

    private FirebaseLogger setFirebaseLogger;

    private AttributionConfig setAttributionConfig;

    private AppInfo setAppInfo;

    private DeviceInfo setDeviceInfo;

    private StateFlow<? extends Environment> setEnvironmentFlow;

    private Application setApplication;

    private Builder() {
    }

    @Override
    public Builder setSingularAuthEventFlow(StateFlow<? extends DeeplinkAuthEvent> setSingularAuthEventFlow) {
        // requireNonNull throws NullPointerException the moment null is passed, so after this
        // point a builder field can be null only if its setter was never called.
        this.setSingularAuthEventFlow = Objects.requireNonNull(setSingularAuthEventFlow);
      return this;
    }

    @Override
    public Builder setTrackingManager(TrackingManager setTrackingManager) {
        this.setTrackingManager = Objects.requireNonNull(setTrackingManager);
      return this;
    }

    @Override
    public Builder setSingularConfig(DeeplinkSingularConfig setSingularConfig) {
        this.setSingularConfig = Objects.requireNonNull(setSingularConfig);
      return this;
    }

    @Override
    public Builder setSingularDeeplinkManager(DeeplinkHandler setSingularDeeplinkManager) {
        this.setSingularDeeplinkManager = Objects.requireNonNull(setSingularDeeplinkManager);
      return this;
    }

    @Override
    public Builder setFirebaseLogger(FirebaseLogger setFirebaseLogger) {
        this.setFirebaseLogger = Objects.requireNonNull(setFirebaseLogger);
      return this;
    }

    @Override
    public Builder setAttributionConfig(AttributionConfig setAttributionConfig) {
        this.setAttributionConfig = Objects.requireNonNull(setAttributionConfig);
      return this;
    }

    @Override
    public Builder setAppInfo(AppInfo setAppInfo) {
        this.setAppInfo = Objects.requireNonNull(setAppInfo);
      return this;
    }

    @Override
    public Builder setDeviceInfo(DeviceInfo setDeviceInfo) {
        this.setDeviceInfo = Objects.requireNonNull(setDeviceInfo);
      return this;
    }

    @Override
    public Builder setEnvironmentFlow(StateFlow<? extends Environment> setEnvironmentFlow) {
        this.setEnvironmentFlow = Objects.requireNonNull(setEnvironmentFlow);
      return this;
    }

    @Override
    public Builder setApplication(Application setApplication) {
        this.setApplication = Objects.requireNonNull(setApplication);
      return this;
    }

    /**
     * Every field goes to Preconditions.checkBuilderRequirement with its expected class before the component is built, including
     * fields whose setter was never called and so are still null. Each build creates a fresh
     * module instance.
     */
    @Override
    public SdkComponent build() {
      // Both flows are checked against the raw StateFlow class, because the generic bound does not
      // exist at runtime.
      Preconditions.checkBuilderRequirement(setSingularAuthEventFlow, StateFlow.class);
      // The checks run in a fixed order, so the first unset field in this sequence decides the
      // error. For example, if both AppInfo and DeviceInfo were never set, the AppInfo check at
      // the earlier position fails first and DeviceInfo is never checked.
      Preconditions.checkBuilderRequirement(setTrackingManager, TrackingManager.class);
      Preconditions.checkBuilderRequirement(setSingularConfig, DeeplinkSingularConfig.class);
      Preconditions.checkBuilderRequirement(setSingularDeeplinkManager, DeeplinkHandler.class);
      Preconditions.checkBuilderRequirement(setFirebaseLogger, FirebaseLogger.class);
      Preconditions.checkBuilderRequirement(setAttributionConfig, AttributionConfig.class);
      Preconditions.checkBuilderRequirement(setAppInfo, AppInfo.class);
      Preconditions.checkBuilderRequirement(setDeviceInfo, DeviceInfo.class);
      Preconditions.checkBuilderRequirement(setEnvironmentFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setApplication, Application.class);
      // Because a new module and a new component come from each build(), two built components
      // share no DoubleCheck instances. Each one builds its own dispatcher, API client, daemon and
      // the rest.
      return new SdkComponentImpl(new MarketingPlatformDeeplinkModule(), setSingularAuthEventFlow, setTrackingManager, setSingularConfig, setSingularDeeplinkManager, setFirebaseLogger, setAttributionConfig, setAppInfo, setDeviceInfo, setEnvironmentFlow, setApplication);
    }
  }

  /**
   * Holds the wired graph for one build() call. Its provider fields are not final because
   * initialize assigns them in a separate method, but they are set once and never changed
   * afterwards.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so one dispatcher is shared by both the Olympia API client and the
     * Olympia daemon factories within this component.
     */
    private Provider<CoroutineDispatcher> provideDispatcherProvider;

    private Provider<AppInfo> setAppInfoProvider;

    private Provider<DeviceInfo> setDeviceInfoProvider;

    private Provider<StateFlow<? extends Environment>> setEnvironmentFlowProvider;

    private Provider<OlympiaApiClient> provideOlympiaApiClientProvider;

    private Provider<StateFlow<? extends DeeplinkAuthEvent>> setSingularAuthEventFlowProvider;

    private Provider<AttributionConfig> setAttributionConfigProvider;

    private Provider<OlympiaRepository> provideOlympiaRepositoryProvider;

    private Provider<FormatFirebaseStringsUseCase> provideFormatFirebaseStringsUseCaseProvider;

    private Provider<FormatFirebaseParamUseCase> provideFormatFirebaseParamUseCaseProvider;

    private Provider<FirebaseLogger> setFirebaseLoggerProvider;

    private Provider<LogToFirebaseUseCase> provideLogToFirebaseUseCaseProvider;

    private Provider<OlympiaDaemon> provideOlympiaDaemonProvider;

    /**
     * Feeds only the limit-data-sharing use case, and through DoubleCheck that use case sees the
     * same jar on every resolution.
     */
    private Provider<DkMobileBaseCookieJar> provideCookieJarProvider;

    private Provider<GetLimitDataSharingCookieUseCase> provideGetLimitDataSharingCookieUseCaseProvider;

    /**
     * These four are kept as plain fields because deeplinkManager() passes them straight to the
     * constructor instead of going through a Provider.
     */
    private final StateFlow<? extends DeeplinkAuthEvent> setSingularAuthEventFlow;

    private final DeeplinkSingularConfig setSingularConfig;

    private final DeeplinkHandler setSingularDeeplinkManager;

    private final Application setApplication;

    private SdkComponentImpl(MarketingPlatformDeeplinkModule marketingPlatformDeeplinkModuleParam,
        StateFlow<? extends DeeplinkAuthEvent> setSingularAuthEventFlowParam,
        TrackingManager setTrackingManagerParam, DeeplinkSingularConfig setSingularConfigParam,
        DeeplinkHandler setSingularDeeplinkManagerParam, FirebaseLogger setFirebaseLoggerParam,
        AttributionConfig setAttributionConfigParam, AppInfo setAppInfoParam,
        DeviceInfo setDeviceInfoParam, StateFlow<? extends Environment> setEnvironmentFlowParam,
        Application setApplicationParam) {
      // Only the four values that deeplinkManager() uses directly are kept. Every other builder
      // value lives on only inside the providers that initialize creates.
      this.setSingularAuthEventFlow = setSingularAuthEventFlowParam;
      this.setSingularConfig = setSingularConfigParam;
      this.setSingularDeeplinkManager = setSingularDeeplinkManagerParam;
      this.setApplication = setApplicationParam;
      initialize(marketingPlatformDeeplinkModuleParam, setSingularAuthEventFlowParam, setTrackingManagerParam, setSingularConfigParam, setSingularDeeplinkManagerParam, setFirebaseLoggerParam, setAttributionConfigParam, setAppInfoParam, setDeviceInfoParam, setEnvironmentFlowParam, setApplicationParam);
    }

    /**
     * Order matters here. Each factory's create() reads the provider fields at the moment it is
     * called, so a provider must be assigned before any line that passes it on. Moving a line
     * above its inputs would hand null to that factory. Builder values are wrapped with InstanceFactory.create, and
     * module-built values with DoubleCheck.provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MarketingPlatformDeeplinkModule marketingPlatformDeeplinkModuleParam,
        final StateFlow<? extends DeeplinkAuthEvent> setSingularAuthEventFlowParam,
        final TrackingManager setTrackingManagerParam,
        final DeeplinkSingularConfig setSingularConfigParam,
        final DeeplinkHandler setSingularDeeplinkManagerParam,
        final FirebaseLogger setFirebaseLoggerParam,
        final AttributionConfig setAttributionConfigParam, final AppInfo setAppInfoParam,
        final DeviceInfo setDeviceInfoParam, final StateFlow<? extends Environment> setEnvironmentFlowParam,
        final Application setApplicationParam) {
      // Comes first because the API client below and the daemon both take this provider as input.
      this.provideDispatcherProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideDispatcherFactory.create(marketingPlatformDeeplinkModuleParam));
      // InstanceFactory returns the same given object on every get(), so these wrappers never
      // create or copy anything.
      this.setAppInfoProvider = InstanceFactory.create(setAppInfoParam);
      this.setDeviceInfoProvider = InstanceFactory.create(setDeviceInfoParam);
      this.setEnvironmentFlowProvider = InstanceFactory.create(setEnvironmentFlowParam);
      // Needs the three InstanceFactory providers above plus the dispatcher, so it must stay below
      // them. Under DoubleCheck the client is built on the first get() and reused after that.
      this.provideOlympiaApiClientProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory.create(marketingPlatformDeeplinkModuleParam, setAppInfoProvider, setDeviceInfoProvider, setEnvironmentFlowProvider, provideDispatcherProvider));
      this.setSingularAuthEventFlowProvider = InstanceFactory.create(setSingularAuthEventFlowParam);
      this.setAttributionConfigProvider = InstanceFactory.create(setAttributionConfigParam);
      // The repository depends on the API client from the line above as well as the auth flow and
      // attribution config wrapped just before it.
      this.provideOlympiaRepositoryProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideOlympiaRepositoryFactory.create(marketingPlatformDeeplinkModuleParam, provideOlympiaApiClientProvider, setSingularAuthEventFlowProvider, setAttributionConfigProvider));
      this.provideFormatFirebaseStringsUseCaseProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideFormatFirebaseStringsUseCaseFactory.create(marketingPlatformDeeplinkModuleParam));
      this.provideFormatFirebaseParamUseCaseProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideFormatFirebaseParamUseCaseFactory.create(marketingPlatformDeeplinkModuleParam));
      this.setFirebaseLoggerProvider = InstanceFactory.create(setFirebaseLoggerParam);
      this.provideLogToFirebaseUseCaseProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory.create(marketingPlatformDeeplinkModuleParam, provideFormatFirebaseStringsUseCaseProvider, provideFormatFirebaseParamUseCaseProvider, setFirebaseLoggerProvider));
      // The daemon draws on four earlier providers (dispatcher, repository, Firebase logging use
      // case and auth flow), so it is the node in this list that is most sensitive to ordering.
      this.provideOlympiaDaemonProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideOlympiaDaemonFactory.create(marketingPlatformDeeplinkModuleParam, provideDispatcherProvider, provideOlympiaRepositoryProvider, provideLogToFirebaseUseCaseProvider, setSingularAuthEventFlowProvider));
      this.provideCookieJarProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideCookieJarFactory.create(marketingPlatformDeeplinkModuleParam));
      // Reuses the environment flow and app info wrappers that the API client also uses, so both
      // consumers see the same builder-supplied objects.
      this.provideGetLimitDataSharingCookieUseCaseProvider = DoubleCheck.provider(MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory.create(marketingPlatformDeeplinkModuleParam, provideCookieJarProvider, setEnvironmentFlowProvider, setAppInfoProvider));
    }

    @Override
    public DeeplinkSingularConfig deeplinkSingularConfig() {
      // Returns the builder-supplied config object itself, with no provider or memoization
      // involved.
      return setSingularConfig;
    }

    @Override
    public DeeplinkManager deeplinkManager() {
      // Builds a new DeeplinkManager on every call, but the daemon and the use case come from
      // DoubleCheck providers. Two calls on the same component therefore get different managers
      // that share one daemon and one use case. The first call is what creates those two objects.
      return new DeeplinkManager(setSingularAuthEventFlow, setSingularConfig, setSingularDeeplinkManager, provideOlympiaDaemonProvider.get(), setApplication, provideGetLimitDataSharingCookieUseCaseProvider.get());
    }
  }
}
