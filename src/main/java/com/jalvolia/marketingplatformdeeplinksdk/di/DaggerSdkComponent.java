package com.jalvolia.marketingplatformdeeplinksdk.di;

import android.app.Application;

import model.o_2;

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

import fe.a_2;

import java.util.Objects;

import od.b_2;
import od.c_2;

import qh.c0_2;

import th.t1_2;

public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with a NullPointerException. A null dependency therefore
   * fails at the call that passes it, not later inside build().
   */
  public static final class Builder implements SdkComponent.Builder {
    private t1_2<? extends DeeplinkAuthEvent> setSingularAuthEventFlow;

    private TrackingManager setTrackingManager;

    private DeeplinkSingularConfig setSingularConfig;

    private DeeplinkHandler setSingularDeeplinkManager;

    private FirebaseLogger setFirebaseLogger;

    private AttributionConfig setAttributionConfig;

    private AppInfo setAppInfo;

    private DeviceInfo setDeviceInfo;

    private t1_2<? extends Environment> setEnvironmentFlow;

    private Application setApplication;

    private Builder() {
    }

    @Override
    public Builder setSingularAuthEventFlow(t1_2<? extends DeeplinkAuthEvent> setSingularAuthEventFlow) {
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
    public Builder setEnvironmentFlow(t1_2<? extends Environment> setEnvironmentFlow) {
        this.setEnvironmentFlow = Objects.requireNonNull(setEnvironmentFlow);
      return this;
    }

    @Override
    public Builder setApplication(Application setApplication) {
        this.setApplication = Objects.requireNonNull(setApplication);
      return this;
    }

    /**
     * Every field goes to o_2.c with its expected class before the component is built, including
     * fields whose setter was never called and so are still null. Each build creates a fresh
     * module instance.
     */
    @Override
    public SdkComponent build() {
      // Both flows are checked against the raw t1_2 class, because the generic bound does not
      // exist at runtime.
      o_2.c(setSingularAuthEventFlow, t1_2.class);
      o_2.c(setTrackingManager, TrackingManager.class);
      o_2.c(setSingularConfig, DeeplinkSingularConfig.class);
      o_2.c(setSingularDeeplinkManager, DeeplinkHandler.class);
      o_2.c(setFirebaseLogger, FirebaseLogger.class);
      o_2.c(setAttributionConfig, AttributionConfig.class);
      o_2.c(setAppInfo, AppInfo.class);
      o_2.c(setDeviceInfo, DeviceInfo.class);
      o_2.c(setEnvironmentFlow, t1_2.class);
      o_2.c(setApplication, Application.class);
      return new SdkComponentImpl(new MarketingPlatformDeeplinkModule(), setSingularAuthEventFlow, setTrackingManager, setSingularConfig, setSingularDeeplinkManager, setFirebaseLogger, setAttributionConfig, setAppInfo, setDeviceInfo, setEnvironmentFlow, setApplication);
    }
  }

  public static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    private a_2<c0_2> provideDispatcherProvider;

    private a_2<AppInfo> setAppInfoProvider;

    private a_2<DeviceInfo> setDeviceInfoProvider;

    private a_2<t1_2<? extends Environment>> setEnvironmentFlowProvider;

    private a_2<OlympiaApiClient> provideOlympiaApiClientProvider;

    private a_2<t1_2<? extends DeeplinkAuthEvent>> setSingularAuthEventFlowProvider;

    private a_2<AttributionConfig> setAttributionConfigProvider;

    private a_2<OlympiaRepository> provideOlympiaRepositoryProvider;

    private a_2<FormatFirebaseStringsUseCase> provideFormatFirebaseStringsUseCaseProvider;

    private a_2<FormatFirebaseParamUseCase> provideFormatFirebaseParamUseCaseProvider;

    private a_2<FirebaseLogger> setFirebaseLoggerProvider;

    private a_2<LogToFirebaseUseCase> provideLogToFirebaseUseCaseProvider;

    private a_2<OlympiaDaemon> provideOlympiaDaemonProvider;

    private a_2<DkMobileBaseCookieJar> provideCookieJarProvider;

    private a_2<GetLimitDataSharingCookieUseCase> provideGetLimitDataSharingCookieUseCaseProvider;

    /**
     * Only these four builder values are kept as plain fields, and they go straight into each new
     * DeeplinkManager. The other builder values reach the graph only through the providers set up
     * in initialize.
     */
    private final t1_2<? extends DeeplinkAuthEvent> setSingularAuthEventFlow;

    private final DeeplinkSingularConfig setSingularConfig;

    private final DeeplinkHandler setSingularDeeplinkManager;

    private final Application setApplication;

    private SdkComponentImpl(MarketingPlatformDeeplinkModule marketingPlatformDeeplinkModuleParam,
        t1_2<? extends DeeplinkAuthEvent> setSingularAuthEventFlowParam,
        TrackingManager setTrackingManagerParam, DeeplinkSingularConfig setSingularConfigParam,
        DeeplinkHandler setSingularDeeplinkManagerParam, FirebaseLogger setFirebaseLoggerParam,
        AttributionConfig setAttributionConfigParam, AppInfo setAppInfoParam,
        DeviceInfo setDeviceInfoParam, t1_2<? extends Environment> setEnvironmentFlowParam,
        Application setApplicationParam) {
      this.setSingularAuthEventFlow = setSingularAuthEventFlowParam;
      this.setSingularConfig = setSingularConfigParam;
      this.setSingularDeeplinkManager = setSingularDeeplinkManagerParam;
      this.setApplication = setApplicationParam;
      initialize(marketingPlatformDeeplinkModuleParam, setSingularAuthEventFlowParam, setTrackingManagerParam, setSingularConfigParam, setSingularDeeplinkManagerParam, setFirebaseLoggerParam, setAttributionConfigParam, setAppInfoParam, setDeviceInfoParam, setEnvironmentFlowParam, setApplicationParam);
    }

    /**
     * Order matters here. Each factory's create() reads the provider fields at the moment it is
     * called, so a provider must be assigned before any line that passes it on. Moving a line
     * above its inputs would hand null to that factory. Builder values are wrapped with c_2.a, and
     * module-built values with b_2.a.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MarketingPlatformDeeplinkModule marketingPlatformDeeplinkModuleParam,
        final t1_2<? extends DeeplinkAuthEvent> setSingularAuthEventFlowParam,
        final TrackingManager setTrackingManagerParam,
        final DeeplinkSingularConfig setSingularConfigParam,
        final DeeplinkHandler setSingularDeeplinkManagerParam,
        final FirebaseLogger setFirebaseLoggerParam,
        final AttributionConfig setAttributionConfigParam, final AppInfo setAppInfoParam,
        final DeviceInfo setDeviceInfoParam, final t1_2<? extends Environment> setEnvironmentFlowParam,
        final Application setApplicationParam) {
      this.provideDispatcherProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideDispatcherFactory.create(marketingPlatformDeeplinkModuleParam));
      this.setAppInfoProvider = c_2.a(setAppInfoParam);
      this.setDeviceInfoProvider = c_2.a(setDeviceInfoParam);
      this.setEnvironmentFlowProvider = c_2.a(setEnvironmentFlowParam);
      // Needs app info, device info, the environment flow and the dispatcher, all assigned on the
      // lines above.
      this.provideOlympiaApiClientProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory.create(marketingPlatformDeeplinkModuleParam, setAppInfoProvider, setDeviceInfoProvider, setEnvironmentFlowProvider, provideDispatcherProvider));
      this.setSingularAuthEventFlowProvider = c_2.a(setSingularAuthEventFlowParam);
      this.setAttributionConfigProvider = c_2.a(setAttributionConfigParam);
      // Needs the API client, the auth event flow and the attribution config, so it must follow
      // all three.
      this.provideOlympiaRepositoryProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideOlympiaRepositoryFactory.create(marketingPlatformDeeplinkModuleParam, provideOlympiaApiClientProvider, setSingularAuthEventFlowProvider, setAttributionConfigProvider));
      this.provideFormatFirebaseStringsUseCaseProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideFormatFirebaseStringsUseCaseFactory.create(marketingPlatformDeeplinkModuleParam));
      this.provideFormatFirebaseParamUseCaseProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideFormatFirebaseParamUseCaseFactory.create(marketingPlatformDeeplinkModuleParam));
      this.setFirebaseLoggerProvider = c_2.a(setFirebaseLoggerParam);
      this.provideLogToFirebaseUseCaseProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory.create(marketingPlatformDeeplinkModuleParam, provideFormatFirebaseStringsUseCaseProvider, provideFormatFirebaseParamUseCaseProvider, setFirebaseLoggerProvider));
      // Needs the dispatcher, the repository, the Firebase logging use case and the auth flow, so
      // it comes after all four.
      this.provideOlympiaDaemonProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideOlympiaDaemonFactory.create(marketingPlatformDeeplinkModuleParam, provideDispatcherProvider, provideOlympiaRepositoryProvider, provideLogToFirebaseUseCaseProvider, setSingularAuthEventFlowProvider));
      this.provideCookieJarProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideCookieJarFactory.create(marketingPlatformDeeplinkModuleParam));
      // The cookie jar is assigned on the line above; the environment flow and app info are reused
      // from earlier.
      this.provideGetLimitDataSharingCookieUseCaseProvider = b_2.a(MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory.create(marketingPlatformDeeplinkModuleParam, provideCookieJarProvider, setEnvironmentFlowProvider, setAppInfoProvider));
    }

    /**
     * Returns the same reference that was given to setSingularConfig.
     */
    @Override
    public DeeplinkSingularConfig deeplinkSingularConfig() {
      return setSingularConfig;
    }

    /**
     * Returns a new DeeplinkManager on every call. The daemon and the cookie use case come from
     * their providers, matching the argument order of DeeplinkManager_Factory.get().
     */
    @Override
    public DeeplinkManager deeplinkManager() {
      return new DeeplinkManager(setSingularAuthEventFlow, setSingularConfig, setSingularDeeplinkManager, provideOlympiaDaemonProvider.get(), setApplication, provideGetLimitDataSharingCookieUseCaseProvider.get());
    }
  }
}
