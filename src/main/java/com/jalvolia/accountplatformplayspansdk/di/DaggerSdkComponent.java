/*
 * Assembles the dependency graph for PlayspanManager. A caller fills Builder with thirteen values,
 * build() turns them into an SdkComponentImpl, and inject() hands that graph's providers to a
 * PlayspanManager. Every setter must be called before build(), which otherwise fails.
 * SdkComponentImpl's constructor runs initialize once: it wraps each supplied value in an
 * InstanceFactory and chains factories so each later provider reads earlier ones, and
 * DoubleCheck-wrapped providers then return one shared instance per component. Each build()
 * creates its own module and component, so two components built from the same values still keep
 * separate API clients, repositories and cookie jars.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import android.app.Application;

import java.util.Objects;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.accountplatformplayspansdk.PlayspanManager_MembersInjector;
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager;
import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient;
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanRepository;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig;
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent;
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository;
import com.jalvolia.accountplatformplayspansdk.domain.repository.SessionTimeRepository;
import com.jalvolia.accountplatformplayspansdk.domain.repository.SessionTimeRepository_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.AddFinancesToTimeReminderUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.AddFinancesToTimeReminderUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.FormatDurationUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.FormatDurationUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.GetGamingSessionPopIntervalUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.GetGamingSessionPopIntervalUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.GetLastLoginTimeUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.GetLastLoginTimeUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.HandlePlayspanErrorUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.HandlePlayspanErrorUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.HandlePlayspanResultUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.HandlePlayspanResultUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.ShowSessionTimeReminderUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.ShowSessionTimeReminderUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.TrackCookieMismatchUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.TrackCookieMismatchUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.UpdatePlayspanUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.UpdatePlayspanUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.VerifyUserAuthenticatedUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.VerifyUserAuthenticatedUseCase_Factory;
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager;
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Only holds the static builder() entry point; the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  /**
   * Each call returns a fresh Builder with every field null, so values set on one Builder never
   * reach another.
   */
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the caller's values. A field stays null until its setter runs, and every setter
   * returns this, so calls can be chained in any order before build().
   */
  public static final class Builder implements SdkComponent.Builder {
    private Application setApplication;

    private StateFlow<? extends PlayspanEnvironment> setEnvironmentFlow;

    private StateFlow<String> setSiteExperienceFlow;

    private PlayspanAppInfo setAppInfo;

    private PlayspanDeviceInfo setDeviceInfo;

    private TrackingManager setTrackingManager;

    private PlayspanUXManager setPlayspanUXManager;

    private StateFlow<PlayspanConfig> setPlayspanConfigFlow;

    private SharedFlow<UserInteractionEvent> setUserInteractionFlow;

    private StateFlow<? extends PlayspanAuthenticationStatus> setAuthenticationStatusFlow;

    private PlayspanFinancialManager setFinancialManager;

    private SessionTimerManager setSessionTimerManager;

    private Channel<String> setActorChannel;

    @Override
    public SdkComponent build() {
      // Every field goes through Preconditions.checkBuilderRequirement before anything is constructed. Since the setters
      // already refuse null, a value can reach this point null only if its setter was skipped.
      Preconditions.checkBuilderRequirement(setApplication, Application.class);
      Preconditions.checkBuilderRequirement(setEnvironmentFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setSiteExperienceFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setAppInfo, PlayspanAppInfo.class);
      Preconditions.checkBuilderRequirement(setDeviceInfo, PlayspanDeviceInfo.class);
      Preconditions.checkBuilderRequirement(setTrackingManager, TrackingManager.class);
      Preconditions.checkBuilderRequirement(setPlayspanUXManager, PlayspanUXManager.class);
      Preconditions.checkBuilderRequirement(setPlayspanConfigFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setUserInteractionFlow, SharedFlow.class);
      Preconditions.checkBuilderRequirement(setAuthenticationStatusFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setFinancialManager, PlayspanFinancialManager.class);
      Preconditions.checkBuilderRequirement(setSessionTimerManager, SessionTimerManager.class);
      Preconditions.checkBuilderRequirement(setActorChannel, Channel.class);
      // A new PlayspanModule is created on each build. The Builder keeps its fields afterwards, so
      // calling build() again yields a second, independent graph from the same values rather than
      // reusing the first one's memoized objects.
      return new SdkComponentImpl(new PlayspanModule(), setApplication, setEnvironmentFlow, setSiteExperienceFlow, setAppInfo, setDeviceInfo, setTrackingManager, setPlayspanUXManager, setPlayspanConfigFlow, setUserInteractionFlow, setAuthenticationStatusFlow, setFinancialManager, setSessionTimerManager, setActorChannel);
    }

    @Override
    public Builder setApplication(Application application) {
      // Objects.requireNonNull throws NullPointerException inside the setter, so a null is
      // reported where it was passed rather than later at build().
      this.setApplication = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public Builder setEnvironmentFlow(
        StateFlow<? extends PlayspanEnvironment> environmentFlow) {
      // The wildcard type lets a flow of any PlayspanEnvironment subtype through. It is stored
      // unchanged and keeps that type all the way to the providers that read it.
      this.setEnvironmentFlow = Objects.requireNonNull(environmentFlow);
      return this;
    }

    @Override
    public Builder setSiteExperienceFlow(StateFlow<String> siteExperienceFlow) {
      this.setSiteExperienceFlow = Objects.requireNonNull(siteExperienceFlow);
      return this;
    }

    @Override
    public Builder setAppInfo(PlayspanAppInfo appInfo) {
      this.setAppInfo = Objects.requireNonNull(appInfo);
      return this;
    }

    @Override
    public Builder setDeviceInfo(PlayspanDeviceInfo deviceInfo) {
      this.setDeviceInfo = Objects.requireNonNull(deviceInfo);
      return this;
    }

    @Override
    public Builder setTrackingManager(TrackingManager trackingManager) {
      this.setTrackingManager = Objects.requireNonNull(trackingManager);
      return this;
    }

    @Override
    public Builder setPlayspanUXManager(PlayspanUXManager playspanUXManager) {
      this.setPlayspanUXManager = Objects.requireNonNull(playspanUXManager);
      return this;
    }

    @Override
    public Builder setPlayspanConfigFlow(StateFlow<PlayspanConfig> playspanConfigFlow) {
      this.setPlayspanConfigFlow = Objects.requireNonNull(playspanConfigFlow);
      return this;
    }

    @Override
    public Builder setUserInteractionFlow(
        SharedFlow<UserInteractionEvent> userInteractionFlow) {
      this.setUserInteractionFlow = Objects.requireNonNull(userInteractionFlow);
      return this;
    }

    @Override
    public Builder setAuthenticationStatusFlow(
        StateFlow<? extends PlayspanAuthenticationStatus> authenticationStatusFlow) {
      // The wildcard-typed auth flow is stored as given. initialize later routes it through the
      // module to get the StateFlow<PlayspanAuthenticationStatus> that PlayspanManager actually
      // receives.
      this.setAuthenticationStatusFlow = Objects.requireNonNull(authenticationStatusFlow);
      return this;
    }

    @Override
    public Builder setFinancialManager(PlayspanFinancialManager financialManager) {
      this.setFinancialManager = Objects.requireNonNull(financialManager);
      return this;
    }

    @Override
    public Builder setSessionTimerManager(SessionTimerManager sessionTimerManager) {
      this.setSessionTimerManager = Objects.requireNonNull(sessionTimerManager);
      return this;
    }

    @Override
    public Builder setActorChannel(Channel<String> actorChannel) {
      this.setActorChannel = Objects.requireNonNull(actorChannel);
      return this;
    }

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }
  }

  /**
   * Holds one provider per binding. All of them are assigned in initialize during construction,
   * and inject() only reads them afterwards.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * Kept as a plain field alongside its provider because injectPlayspanManager passes the
     * channel object itself rather than a provider.
     */
    private final Channel<String> setActorChannel;

    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<Application> setApplicationProvider;

    /**
     * Narrowed view of the caller's authentication flow, produced once by the module. This
     * binding, not setAuthenticationStatusFlowProvider, is the one PlayspanManager gets.
     */
    private Provider<StateFlow<PlayspanAuthenticationStatus>> provideAuthFlowBindingProvider;

    private Provider<PlayspanAppInfo> setAppInfoProvider;

    private Provider<PlayspanDeviceInfo> setDeviceInfoProvider;

    private Provider<StateFlow<? extends PlayspanEnvironment>> setEnvironmentFlowProvider;

    private Provider<StateFlow<PlayspanConfig>> setPlayspanConfigFlowProvider;

    private Provider<StateFlow<String>> setSiteExperienceFlowProvider;

    private Provider<PlayspanApiClient> providePlayspanApiClientProvider;

    private Provider<ApiConfigurationManager> provideApiConfigurationManagerProvider;

    private Provider<TrackingManager> setTrackingManagerProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() on it builds a new PlayspanResourceRepository from
     * the Application.
     */
    private Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;

    private Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider;

    private Provider<DkMobileBaseCookieJar> provideCookieJarProvider;

    private Provider<GetLastLoginTimeUseCase> getLastLoginTimeUseCaseProvider;

    private Provider<FormatDurationUseCase> formatDurationUseCaseProvider;

    private Provider<HandlePlayspanResultUseCase> handlePlayspanResultUseCaseProvider;

    private Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider;

    private Provider<TrackCookieMismatchUseCase> trackCookieMismatchUseCaseProvider;

    private Provider<UpdatePlayspanUseCase> updatePlayspanUseCaseProvider;

    private Provider<SharedFlow<UserInteractionEvent>> setUserInteractionFlowProvider;

    private Provider<PlayspanUXManager> setPlayspanUXManagerProvider;

    /**
     * Memoized and built with no inputs, so every consumer of this provider shares one
     * SessionTimeRepository for the component's life.
     */
    private Provider<SessionTimeRepository> sessionTimeRepositoryProvider;

    private Provider<EncoreApiClient> provideEncoreApiClientProvider;

    private Provider<PlayspanFinancialManager> setFinancialManagerProvider;

    private Provider<FinancialRepository> provideFinancialRepositoryProvider;

    private Provider<AddFinancesToTimeReminderUseCase> addFinancesToTimeReminderUseCaseProvider;

    private Provider<PlayspanRepository> providePlayspanRepositoryProvider;

    private Provider<GetGamingSessionPopIntervalUseCase> getGamingSessionPopIntervalUseCaseProvider;

    private Provider<ShowSessionTimeReminderUseCase> showSessionTimeReminderUseCaseProvider;

    /**
     * The caller's original flow. It is read only to build provideAuthFlowBindingProvider.
     */
    private Provider<StateFlow<? extends PlayspanAuthenticationStatus>> setAuthenticationStatusFlowProvider;

    private Provider<SessionTimerManager> setSessionTimerManagerProvider;

    private Provider<Channel<String>> setActorChannelProvider;

    /**
     * Private, so only Builder.build() creates a component, and only after all thirteen values
     * have been checked.
     */
    private SdkComponentImpl(PlayspanModule playspanModuleParam, Application setApplicationParam,
        StateFlow<? extends PlayspanEnvironment> setEnvironmentFlowParam,
        StateFlow<String> setSiteExperienceFlowParam, PlayspanAppInfo setAppInfoParam,
        PlayspanDeviceInfo setDeviceInfoParam, TrackingManager setTrackingManagerParam,
        PlayspanUXManager setPlayspanUXManagerParam,
        StateFlow<PlayspanConfig> setPlayspanConfigFlowParam,
        SharedFlow<UserInteractionEvent> setUserInteractionFlowParam,
        StateFlow<? extends PlayspanAuthenticationStatus> setAuthenticationStatusFlowParam,
        PlayspanFinancialManager setFinancialManagerParam,
        SessionTimerManager setSessionTimerManagerParam, Channel<String> setActorChannelParam) {
      // The field is final, so it has to be assigned here in the constructor, before initialize
      // runs.
      this.setActorChannel = setActorChannelParam;
      initialize(playspanModuleParam, setApplicationParam, setEnvironmentFlowParam, setSiteExperienceFlowParam, setAppInfoParam, setDeviceInfoParam, setTrackingManagerParam, setPlayspanUXManagerParam, setPlayspanConfigFlowParam, setUserInteractionFlowParam, setAuthenticationStatusFlowParam, setFinancialManagerParam, setSessionTimerManagerParam, setActorChannelParam);
    }

    // Builds the provider graph; module-provided and scoped bindings are memoized.
    @SuppressWarnings("unchecked")
    private void initialize(final PlayspanModule playspanModuleParam,
        final Application setApplicationParam,
        final StateFlow<? extends PlayspanEnvironment> setEnvironmentFlowParam,
        final StateFlow<String> setSiteExperienceFlowParam, final PlayspanAppInfo setAppInfoParam,
        final PlayspanDeviceInfo setDeviceInfoParam, final TrackingManager setTrackingManagerParam,
        final PlayspanUXManager setPlayspanUXManagerParam,
        final StateFlow<PlayspanConfig> setPlayspanConfigFlowParam,
        final SharedFlow<UserInteractionEvent> setUserInteractionFlowParam,
        final StateFlow<? extends PlayspanAuthenticationStatus> setAuthenticationStatusFlowParam,
        final PlayspanFinancialManager setFinancialManagerParam,
        final SessionTimerManager setSessionTimerManagerParam,
        final Channel<String> setActorChannelParam) {
      // InstanceFactory returns its stored object on every get(). These wrappers let the caller's
      // plain objects feed factories that expect Provider arguments.
      this.setApplicationProvider = InstanceFactory.create(setApplicationParam);
      this.setAppInfoProvider = InstanceFactory.create(setAppInfoParam);
      this.setDeviceInfoProvider = InstanceFactory.create(setDeviceInfoParam);
      this.setEnvironmentFlowProvider = InstanceFactory.create(setEnvironmentFlowParam);
      this.setPlayspanConfigFlowProvider = InstanceFactory.create(setPlayspanConfigFlowParam);
      this.setSiteExperienceFlowProvider = InstanceFactory.create(setSiteExperienceFlowParam);
      // Must come after the environment, config and site-experience providers, because create
      // captures the provider fields as they stand at this moment. Moving it earlier would hand it
      // null providers that fail only on the first get().
      this.provideApiConfigurationManagerProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvideApiConfigurationManagerFactory.create(playspanModuleParam, setEnvironmentFlowProvider, setPlayspanConfigFlowProvider, setSiteExperienceFlowProvider));
      this.setTrackingManagerProvider = InstanceFactory.create(setTrackingManagerParam);
      // Set before the API client provider, which takes the actor channel as one of its five
      // inputs.
      this.setActorChannelProvider = InstanceFactory.create(setActorChannelParam);
      // Reads the memoized configuration manager above. The Encore client later reads the same
      // provider, so both clients share that single manager.
      this.providePlayspanApiClientProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvidePlayspanApiClientFactory.create(playspanModuleParam, setAppInfoProvider, setDeviceInfoProvider, provideApiConfigurationManagerProvider, setTrackingManagerProvider, setActorChannelProvider));
      this.providePlayspanRepositoryProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvidePlayspanRepositoryFactory.create(playspanModuleParam, providePlayspanApiClientProvider));
      // Read by seven of the use case factories below and injected into PlayspanManager. Because
      // it is unwrapped, none of them share a repository through this provider.
      this.playspanResourceRepositoryProvider = PlayspanResourceRepository_Factory.create(setApplicationProvider);
      this.handlePlayspanErrorUseCaseProvider = HandlePlayspanErrorUseCase_Factory.create(playspanResourceRepositoryProvider, setTrackingManagerProvider);
      // Built from the module alone and memoized, so every use case below that reads cookies sees
      // the same jar.
      this.provideCookieJarProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvideCookieJarFactory.create(playspanModuleParam));
      // GetLastLoginTime and FormatDuration take the same four inputs in the same order.
      this.getLastLoginTimeUseCaseProvider = GetLastLoginTimeUseCase_Factory.create(playspanResourceRepositoryProvider, provideCookieJarProvider, setEnvironmentFlowProvider, setAppInfoProvider);
      this.formatDurationUseCaseProvider = FormatDurationUseCase_Factory.create(playspanResourceRepositoryProvider, provideCookieJarProvider, setEnvironmentFlowProvider, setAppInfoProvider);
      // Depends on the error, last-login and duration providers, so it must follow all three.
      this.handlePlayspanResultUseCaseProvider = HandlePlayspanResultUseCase_Factory.create(playspanResourceRepositoryProvider, handlePlayspanErrorUseCaseProvider, getLastLoginTimeUseCaseProvider, formatDurationUseCaseProvider);
      // Both cookie-based checks read the shared jar. They are set up before
      // UpdatePlayspanUseCase, which takes both of them.
      this.verifyUserAuthenticatedUseCaseProvider = VerifyUserAuthenticatedUseCase_Factory.create(provideCookieJarProvider, setEnvironmentFlowProvider, setAppInfoProvider);
      this.trackCookieMismatchUseCaseProvider = TrackCookieMismatchUseCase_Factory.create(provideCookieJarProvider, setAppInfoProvider, setEnvironmentFlowProvider, setSiteExperienceFlowProvider, setTrackingManagerProvider);
      // The widest binding, with eleven inputs. All of them are assigned above, including both the
      // result and error handlers and the two cookie checks.
      this.updatePlayspanUseCaseProvider = UpdatePlayspanUseCase_Factory.create(providePlayspanRepositoryProvider, playspanResourceRepositoryProvider, handlePlayspanResultUseCaseProvider, handlePlayspanErrorUseCaseProvider, setAppInfoProvider, setTrackingManagerProvider, setSiteExperienceFlowProvider, setEnvironmentFlowProvider, provideCookieJarProvider, verifyUserAuthenticatedUseCaseProvider, trackCookieMismatchUseCaseProvider);
      // The user-interaction flow is read only by injectPlayspanManager, so its position in this
      // sequence does not matter.
      this.setUserInteractionFlowProvider = InstanceFactory.create(setUserInteractionFlowParam);
      this.setPlayspanUXManagerProvider = InstanceFactory.create(setPlayspanUXManagerParam);
      this.sessionTimeRepositoryProvider = DoubleCheck.provider((Provider) SessionTimeRepository_Factory.create());
      this.provideEncoreApiClientProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvideEncoreApiClientFactory.create(playspanModuleParam, setAppInfoProvider, setDeviceInfoProvider, provideApiConfigurationManagerProvider, setTrackingManagerProvider));
      this.setFinancialManagerProvider = InstanceFactory.create(setFinancialManagerParam);
      // Combines the Encore client with the caller's financial manager, so it must follow both
      // providers above it.
      this.provideFinancialRepositoryProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvideFinancialRepositoryFactory.create(playspanModuleParam, provideEncoreApiClientProvider, setFinancialManagerProvider));
      // Needs the financial repository, which is why the Encore and financial-manager bindings are
      // set up just before it.
      this.addFinancesToTimeReminderUseCaseProvider = AddFinancesToTimeReminderUseCase_Factory.create(provideFinancialRepositoryProvider, playspanResourceRepositoryProvider, setPlayspanConfigFlowProvider, setAppInfoProvider);
      // Reads only the environment, app info and cookie jar. It comes before the reminder use
      // case, which consumes it.
      this.getGamingSessionPopIntervalUseCaseProvider = GetGamingSessionPopIntervalUseCase_Factory.create(setEnvironmentFlowProvider, setAppInfoProvider, provideCookieJarProvider);
      // End of the reminder chain. It pulls the UX manager, the shared session-time repository,
      // the config flow, the finance and interval use cases, and tracking, all assigned above.
      this.showSessionTimeReminderUseCaseProvider = ShowSessionTimeReminderUseCase_Factory.create(setPlayspanUXManagerProvider, playspanResourceRepositoryProvider, sessionTimeRepositoryProvider, setPlayspanConfigFlowProvider, addFinancesToTimeReminderUseCaseProvider, getGamingSessionPopIntervalUseCaseProvider, setTrackingManagerProvider);
      this.setAuthenticationStatusFlowProvider = InstanceFactory.create(setAuthenticationStatusFlowParam);
      // The module receives the wildcard-typed flow and returns the
      // StateFlow<PlayspanAuthenticationStatus> injected into PlayspanManager. DoubleCheck keeps
      // that result the same for the component's life.
      this.provideAuthFlowBindingProvider = DoubleCheck.provider((Provider) PlayspanModule_ProvideAuthFlowBindingFactory.create(playspanModuleParam, setAuthenticationStatusFlowProvider));
      // Read only by injectPlayspanManager, so it can be assigned last.
      this.setSessionTimerManagerProvider = InstanceFactory.create(setSessionTimerManagerParam);
    }

    /**
     * Every provider already exists because initialize ran in the constructor, so this can be
     * called for any number of PlayspanManager instances.
     */
    @Override
    public void inject(PlayspanManager playspanManager) {
      injectPlayspanManager(playspanManager);
    }

    /**
     * Passes each binding's provider, not a resolved value, to PlayspanManager_MembersInjector.
     * The actor channel is the only argument passed as the object itself. Returns the same
     * instance it received.
     */
    private PlayspanManager injectPlayspanManager(PlayspanManager instance) {
      PlayspanManager_MembersInjector.injectUpdatePlayspanUseCase(instance, updatePlayspanUseCaseProvider);
      PlayspanManager_MembersInjector.injectUserInteractionFlow(instance, setUserInteractionFlowProvider);
      PlayspanManager_MembersInjector.injectPlayspanUXManager(instance, setPlayspanUXManagerProvider);
      PlayspanManager_MembersInjector.injectPlayspanResourceRepository(instance, playspanResourceRepositoryProvider);
      PlayspanManager_MembersInjector.injectShowSessionTimeReminderUseCase(instance, showSessionTimeReminderUseCaseProvider);
      // Uses the module-derived auth binding rather than the caller's raw flow.
      PlayspanManager_MembersInjector.injectAuthenticationStatusFlow(instance, provideAuthFlowBindingProvider);
      PlayspanManager_MembersInjector.injectVerifyUserAuthenticatedUseCase(instance, verifyUserAuthenticatedUseCaseProvider);
      PlayspanManager_MembersInjector.injectSessionTimer(instance, setSessionTimerManagerProvider);
      PlayspanManager_MembersInjector.injectTrackingManager(instance, setTrackingManagerProvider);
      PlayspanManager_MembersInjector.injectActorChannel(instance, setActorChannel);
      return instance;
    }
  }
}
