/*
 * Builds and holds the object graph for a marketing SDK from eight values that the host hands to a
 * builder: a context, app and device info, three state flows, a tracking manager and a Blitz cache
 * duration. The root component turns these values into providers. It chains module factories into
 * networking clients, a notification pipeline (API client, repository, use cases, middleware,
 * store, daemon and manager), a promotions stack and a Plinko client. Three child components for
 * promo detail, refer-a-friend and rewards pages reuse the root's plain values and some of its
 * providers. Each child adds its own page-scoped repository and error-message use case and builds
 * a fresh view model on every request.
 */
package com.jalvolia.marketingplatformsdk.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase;
import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient;
import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient_MembersInjector;
import com.jalvolia.marketingplatformsdk.blitz.networking.PromotionsApiClient;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModel;
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.marketingplatformsdk.notification.NotificationManager;
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon;
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.DeleteNotificationsUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.GetNotificationsListUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.NewNotificationCountUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase;
import com.jalvolia.marketingplatformsdk.notification.presentation.viewmodel.NotificationViewModel;
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationStoreFactory;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.marketingplatformsdk.plinko.analytics.PlinkoTracker;
import com.jalvolia.marketingplatformsdk.plinko.networking.InternalPlinkoApiClient;
import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailComponent;
import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailModule;
import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory;
import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailModule_ProvideMessageDispatcherFactory;
import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailModule_ProvidePromoDetailRepositoryFactory;
import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository;
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel;
import com.jalvolia.marketingplatformsdk.promotion.PromoStore;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;
import com.jalvolia.marketingplatformsdk.referafriend.di.ReferAFriendComponent;
import com.jalvolia.marketingplatformsdk.referafriend.di.ReferAFriendModule;
import com.jalvolia.marketingplatformsdk.referafriend.di.ReferAFriendModule_ProvideGenerateWebViewErrorMessageUseCaseFactory;
import com.jalvolia.marketingplatformsdk.referafriend.di.ReferAFriendModule_ProvideReferAFriendRepositoryFactory;
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository;
import com.jalvolia.marketingplatformsdk.referafriend.domain.usecase.GenerateWebViewErrorMessageUseCase;
import com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel.ReferAFriendWebViewViewModel;
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsModule;
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory;
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsModule_ProvideMessageDispatcherFactory;
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsModule_ProvideRewardsRepositoryFactory;
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsPageComponent;
import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository;
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase;
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.RewardsParseOpenNewWebviewUseCase;
import com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel.RewardsPageViewModel;
import com.jalvolia.mobilebase.WebMessageDispatcher;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.redux.Store;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

import java.util.Objects;

/**
 * Wires the SDK object graph from the inputs handed to the builder. The only entry point is
 * builder(), because the constructor is private. Values given to the builder are held as-is. Graph
 * objects wrapped in DoubleCheck are created on first get() and shared for the life of the
 * component.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {}

  // Each call returns a new, empty builder, so separate callers never share half-set state.
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  // Every setter rejects null as soon as it is called and returns this for chaining. Calling a
  // setter twice keeps the later value. Nothing is built until build() runs.
  public static final class Builder implements SdkComponent.Builder {
    private Context context;

    private AppInfo setAppInfo;

    private DeviceInfo setDeviceInfo;

    private StateFlow<? extends Environment> setEnvironmentFlow;

    private StateFlow<SiteExperience> setSiteExperienceFlow;

    private StateFlow<? extends MPAuthEvent> setAuthEventFlow;

    private TrackingManager setEventTrackingManager;

    /**
     * Held boxed so that null can mean "not set yet" for the check in build(), which a primitive
     * long could not express.
     */
    private Long setBlitzCacheDurationMs;

    private Builder() {
    }

    @Override
    public SdkComponent build() {
      // Each check throws an IllegalStateException naming the given class when its field is still
      // null. The three flow checks all pass StateFlow.class, so the message alone does not say
      // which of the flows was left out.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(setAppInfo, AppInfo.class);
      Preconditions.checkBuilderRequirement(setDeviceInfo, DeviceInfo.class);
      Preconditions.checkBuilderRequirement(setEnvironmentFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setSiteExperienceFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setAuthEventFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setEventTrackingManager, TrackingManager.class);
      Preconditions.checkBuilderRequirement(setBlitzCacheDurationMs, Long.class);
      // A new module is created on every build, so two build() calls on one builder give two
      // independent graphs, each with its own scoped singletons.
      return new SdkComponentImpl(new MarketingPlatformModule(), context, setAppInfo, setDeviceInfo, setEnvironmentFlow, setSiteExperienceFlow, setAuthEventFlow, setEventTrackingManager, setBlitzCacheDurationMs);
    }

    @Override
    public Builder context(Context context) {
      // Objects.requireNonNull throws NullPointerException right here, so a null never reaches
      // build().
      this.context = Objects.requireNonNull(context);
      return this;}
    @Override
    public Builder setAppInfo(AppInfo setAppInfo) {
      this.setAppInfo = Objects.requireNonNull(setAppInfo);
      return this;}
    @Override
    public Builder setDeviceInfo(DeviceInfo setDeviceInfo) {
      this.setDeviceInfo = Objects.requireNonNull(setDeviceInfo);
      return this;}
    @Override
    public Builder setEnvironmentFlow(StateFlow<? extends Environment> setEnvironmentFlow) {
      this.setEnvironmentFlow = Objects.requireNonNull(setEnvironmentFlow);
      return this;}
    @Override
    public Builder setSiteExperienceFlow(StateFlow<SiteExperience> setSiteExperienceFlow) {
      this.setSiteExperienceFlow = Objects.requireNonNull(setSiteExperienceFlow);
      return this;}
    @Override
    public Builder setAuthEventFlow(StateFlow<? extends MPAuthEvent> setAuthEventFlow) {
      this.setAuthEventFlow = Objects.requireNonNull(setAuthEventFlow);
      return this;}
    @Override
    public Builder setEventTrackingManager(TrackingManager setEventTrackingManager) {
      this.setEventTrackingManager = Objects.requireNonNull(setEventTrackingManager);
      return this;}
    @Override
    public Builder setBlitzCacheDurationMs(long setBlitzCacheDurationMs) {
      // The primitive is autoboxed first, so this requireNonNull cannot fail. It only fills the
      // field that build() checks.
      this.setBlitzCacheDurationMs = Objects.requireNonNull((Long) setBlitzCacheDurationMs);
      return this;}
  }

  // Holds the root so each child it creates can read the root's plain fields and providers. The
  // root hands out a new factory on every promoDetailComponent() call.
  public static final class PromoDetailComponentFactory implements PromoDetailComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private PromoDetailComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public PromoDetailComponent create() {
      // A new module and a new child on each create(), so page-scoped objects live only as long as
      // the returned component.
      return new PromoDetailComponentImpl(sdkComponentImpl, new PromoDetailModule());
    }
  }

  public static final class ReferAFriendComponentFactory implements ReferAFriendComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private ReferAFriendComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public ReferAFriendComponent create() {
      return new ReferAFriendComponentImpl(sdkComponentImpl, new ReferAFriendModule());
    }
  }

  public static final class RewardsPageComponentFactory implements RewardsPageComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private RewardsPageComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public RewardsPageComponent create() {
      return new RewardsPageComponentImpl(sdkComponentImpl, new RewardsModule());
    }
  }

  // Child graph for the promo detail page. Its dispatcher, repository and error-message use case
  // are scoped to this instance. Host values come straight from the root's fields.
  public static final class PromoDetailComponentImpl implements PromoDetailComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final PromoDetailComponentImpl promoDetailComponentImpl = this;

    private Provider<WebMessageDispatcher> provideMessageDispatcherProvider;

    private Provider<PromoDetailRepository> providePromoDetailRepositoryProvider;

    private Provider<com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase> provideGenerateWebViewErrorMessageUseCaseProvider;

    private PromoDetailComponentImpl(SdkComponentImpl sdkComponentImpl, PromoDetailModule module) {
      this.sdkComponentImpl = sdkComponentImpl;

      // Runs inside the constructor, so every provider is assigned before getViewModel() can be
      // reached.
      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(PromoDetailModule module) {
      // Assigned before the repository line because that factory receives this field. Reversing
      // the two lines would hand it a null provider.
      this.provideMessageDispatcherProvider = DoubleCheck.provider(PromoDetailModule_ProvideMessageDispatcherFactory.create(module));
      this.providePromoDetailRepositoryProvider = DoubleCheck.provider(PromoDetailModule_ProvidePromoDetailRepositoryFactory.create(module, provideMessageDispatcherProvider));
      this.provideGenerateWebViewErrorMessageUseCaseProvider = DoubleCheck.provider(PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory.create(module));
    }

    @Override
    public PromoDetailViewModel getViewModel() {
      // A new view model on every call, while the repository and error use case are shared. For
      // example, two calls on one child give two view models holding the same repository. Two
      // children made by two create() calls hold different repositories.
      return new PromoDetailViewModel(sdkComponentImpl.setAppInfo, sdkComponentImpl.setDeviceInfo, sdkComponentImpl.setSiteExperienceFlow, sdkComponentImpl.setEnvironmentFlow, providePromoDetailRepositoryProvider.get(), provideGenerateWebViewErrorMessageUseCaseProvider.get(), sdkComponentImpl.setEventTrackingManager);
    }
  }

  // Child graph for the refer-a-friend page. Only its error-message use case and repository are
  // scoped here. The repository depends on the root's app info and base-URL providers.
  public static final class ReferAFriendComponentImpl implements ReferAFriendComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final ReferAFriendComponentImpl referAFriendComponentImpl = this;

    private Provider<GenerateWebViewErrorMessageUseCase> provideGenerateWebViewErrorMessageUseCaseProvider;

    private Provider<ReferAFriendRepository> provideReferAFriendRepositoryProvider;

    private ReferAFriendComponentImpl(SdkComponentImpl sdkComponentImpl, ReferAFriendModule module) {
      this.sdkComponentImpl = sdkComponentImpl;

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(ReferAFriendModule module) {
      this.provideGenerateWebViewErrorMessageUseCaseProvider = DoubleCheck.provider(ReferAFriendModule_ProvideGenerateWebViewErrorMessageUseCaseFactory.create(module));
      // The base-URL generator comes from the root's scoped provider, so this repository, the
      // rewards view model and generateProductBaseUrl() all get the same instance.
      this.provideReferAFriendRepositoryProvider = DoubleCheck.provider(ReferAFriendModule_ProvideReferAFriendRepositoryFactory.create(module, sdkComponentImpl.setAppInfoProvider, sdkComponentImpl.provideGenerateProductBaseUrlProvider));
    }

    @Override
    public ReferAFriendWebViewViewModel getViewModel() {
      // A new view model each call. Unlike the promo detail and rewards pages it is given no
      // tracking manager.
      return new ReferAFriendWebViewViewModel(sdkComponentImpl.setAppInfo, sdkComponentImpl.setDeviceInfo, sdkComponentImpl.setSiteExperienceFlow, sdkComponentImpl.setEnvironmentFlow, provideGenerateWebViewErrorMessageUseCaseProvider.get(), provideReferAFriendRepositoryProvider.get());
    }
  }

  // Child graph for the rewards page. It combines page-scoped objects with the root's promotions
  // manager, base-URL generator, auth flow and tracking manager.
  public static final class RewardsPageComponentImpl implements RewardsPageComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final RewardsPageComponentImpl rewardsPageComponentImpl = this;

    private Provider<WebMessageDispatcher> provideMessageDispatcherProvider;

    private Provider<RewardsPageRepository> provideRewardsRepositoryProvider;

    private Provider<GenerateRewardPageWebViewErrorMessageUseCase> provideGenerateRewardPageWebViewErrorMessageUseCaseProvider;

    private RewardsPageComponentImpl(SdkComponentImpl sdkComponentImpl, RewardsModule module) {
      this.sdkComponentImpl = sdkComponentImpl;

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(RewardsModule module) {
      // Must stay ahead of the repository line, which reads this field.
      this.provideMessageDispatcherProvider = DoubleCheck.provider(RewardsModule_ProvideMessageDispatcherFactory.create(module));
      this.provideRewardsRepositoryProvider = DoubleCheck.provider(RewardsModule_ProvideRewardsRepositoryFactory.create(module, provideMessageDispatcherProvider));
      this.provideGenerateRewardPageWebViewErrorMessageUseCaseProvider = DoubleCheck.provider(RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory.create(module));
    }

    @Override
    public RewardsPageViewModel getViewModel() {
      // The promotions manager and base-URL generator are the root's single instances.
      // RewardsParseOpenNewWebviewUseCase is constructed anew on each call and is not cached in
      // any provider.
      return new RewardsPageViewModel(sdkComponentImpl.setAppInfo, sdkComponentImpl.setDeviceInfo, sdkComponentImpl.setSiteExperienceFlow, sdkComponentImpl.setEnvironmentFlow, sdkComponentImpl.setAuthEventFlow, sdkComponentImpl.promotionsManagerProvider.get(), provideRewardsRepositoryProvider.get(), sdkComponentImpl.provideGenerateProductBaseUrlProvider.get(), sdkComponentImpl.setEventTrackingManager, new RewardsParseOpenNewWebviewUseCase(), provideGenerateRewardPageWebViewErrorMessageUseCaseProvider.get());
    }
  }

  // Root component. Host inputs are kept both as plain fields, for direct getters and child
  // components, and as InstanceFactory providers, for module factories that expect providers.
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * Passed to the child factories so children reach this root through a reference they cannot
     * replace.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<AppInfo> setAppInfoProvider;

    /**
     * One token use case, built from the cookie jar, environment flow and app info, that the
     * promotions and notification API clients share.
     */
    private Provider<GetJweUseCase> provideGetJweUseCaseProvider;

    private Provider<DkMobileBaseCookieJar> provideCookieJarProvider;

    private Provider<PromotionsApiClient> providePromotionsApiClientClientProvider;

    /**
     * The same dispatcher is handed to the notification API client, list use case, count daemon
     * and manager, and is returned by dispatcher().
     */
    private Provider<CoroutineDispatcher> provideDispatcherProvider;

    /**
     * A single client shared by Blitz and PromoStore, since both factories receive this same
     * scoped provider.
     */
    private Provider<BlitzApiClient> provideBlitzApiClientProvider;

    private Provider<Blitz> provideBlitzProvider;

    private Provider<GenerateProductBaseUrl> provideGenerateProductBaseUrlProvider;

    private Provider<InternalPlinkoApiClient> provideInternalPlinkoApiClientProvider;

    private Provider<PlinkoTracker> providePlinkoTrackerProvider;

    private Provider<RevereApiClient> provideRevereApiClientProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<NewNotificationCountUseCase> provideNewNotificationCountUseCaseProvider;

    private Provider<GetNotificationsListUseCase> provideGetNotificationsListUseCaseProvider;

    private Provider<UpdateNotificationStatusToReadUseCase> provideUpdateNotificationStatusToReadUseCaseProvider;

    private Provider<DeleteNotificationsUseCase> provideDeleteNotificationsUseCaseProvider;

    private Provider<NotificationCoreMiddleware> providesNotificationCoreMiddlewareProvider;

    private Provider<TrackingManager> setEventTrackingManagerProvider;

    private Provider<NotificationTrackingMiddleware> providesNotificationTrackingMiddlewareProvider;

    private Provider<NotificationResourceRepository> provideNotificationResourceRepositoryProvider;

    private Provider<NotificationStoreFactory> provideNotificationStoreFactoryProvider;

    /**
     * One notification store, shared by the count daemon, the manager and every
     * NotificationViewModel.
     */
    private Provider<Store<NotificationState>> provideNotificationStoreProvider;

    private Provider<NotificationCountDaemon> provideNotificationCountDaemonProvider;

    private Provider<StateFlow<? extends MPAuthEvent>> setAuthEventFlowProvider;

    /**
     * Produced by the module from the host's auth flow. Of the shown consumers only the
     * notification manager receives it. Every other consumer takes the host flow directly.
     */
    private Provider<StateFlow<MPAuthEvent>> providesAuthFlowProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<CoroutineScope> providesCoroutineScopeProvider;

    private Provider<PromoStore> providePromoStoreProvider;

    private Provider<StateFlow<SiteExperience>> setSiteExperienceFlowProvider;

    private Provider<DeviceInfo> setDeviceInfoProvider;

    private Provider<StateFlow<? extends Environment>> setEnvironmentFlowProvider;

    private Provider<PromotionsManager> promotionsManagerProvider;

    /**
     * Plain copies of the host inputs, returned by the simple getters and read by child components
     * without going through a provider.
     */
    private final AppInfo setAppInfo;

    private final DeviceInfo setDeviceInfo;

    private final TrackingManager setEventTrackingManager;

    private final StateFlow<? extends Environment> setEnvironmentFlow;

    private final StateFlow<? extends MPAuthEvent> setAuthEventFlow;

    private final StateFlow<SiteExperience> setSiteExperienceFlow;

    private final Context context;

    /**
     * Stores the host values first and then wires the providers. Initialize works from its
     * parameters, not from these fields, and the Blitz cache duration is not kept in a field.
     */
    private SdkComponentImpl(MarketingPlatformModule module, Context context, AppInfo setAppInfo,
        DeviceInfo setDeviceInfo, StateFlow<? extends Environment> setEnvironmentFlow,
        StateFlow<SiteExperience> setSiteExperienceFlow,
        StateFlow<? extends MPAuthEvent> setAuthEventFlow, TrackingManager setEventTrackingManager,
        Long setBlitzCacheDurationMs) {

      this.setEventTrackingManager = setEventTrackingManager;
      this.context = context;
      this.setAppInfo = setAppInfo;
      this.setDeviceInfo = setDeviceInfo;
      this.setSiteExperienceFlow = setSiteExperienceFlow;
      this.setAuthEventFlow = setAuthEventFlow;
      this.setEnvironmentFlow = setEnvironmentFlow;


      initialize(module, context, setAppInfo, setDeviceInfo, setEnvironmentFlow, setSiteExperienceFlow, setAuthEventFlow, setEventTrackingManager, setBlitzCacheDurationMs);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MarketingPlatformModule module, final Context context,
        final AppInfo setAppInfo, final DeviceInfo setDeviceInfo,
        final StateFlow<? extends Environment> setEnvironmentFlow,
        final StateFlow<SiteExperience> setSiteExperienceFlow,
        final StateFlow<? extends MPAuthEvent> setAuthEventFlow,
        final TrackingManager setEventTrackingManager, final Long setBlitzCacheDurationMs) {
      // InstanceFactory wraps an existing object, and get() returns that same object. Host inputs
      // are wrapped this way wherever a factory expects a provider.
      this.setAuthEventFlowProvider = InstanceFactory.create(setAuthEventFlow);
      // DoubleCheck defers creation until the first get() and then caches the result. Concurrent
      // first calls still produce one instance.
      this.provideCookieJarProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideCookieJarFactory.create(module));
      this.setEnvironmentFlowProvider = InstanceFactory.create(setEnvironmentFlow);
      this.setAppInfoProvider = InstanceFactory.create(setAppInfo);
      // Depends on the three providers assigned just above. Any provider must be assigned before a
      // line that passes it on, or the factory would capture null.
      this.provideGetJweUseCaseProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideGetJweUseCaseFactory.create(module, provideCookieJarProvider, setEnvironmentFlowProvider, setAppInfoProvider));
      this.setDeviceInfoProvider = InstanceFactory.create(setDeviceInfo);
      this.setSiteExperienceFlowProvider = InstanceFactory.create(setSiteExperienceFlow);
      // Read only by injectBlitzApiClient, so this client is created the first time a
      // BlitzApiClient is injected.
      this.providePromotionsApiClientClientProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidePromotionsApiClientClientFactory.create(module, setAuthEventFlowProvider, provideGetJweUseCaseProvider, setAppInfoProvider, setDeviceInfoProvider, setSiteExperienceFlowProvider, setEnvironmentFlowProvider));
      this.provideDispatcherProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideDispatcherFactory.create(module));
      this.provideBlitzApiClientProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideBlitzApiClientFactory.create(module));
      // Blitz receives the same scoped API client provider that PromoStore receives further down.
      this.provideBlitzProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideBlitzFactory.create(module, provideBlitzApiClientProvider));
      // Takes the environment flow as a provider, so the generator's construction waits until its
      // first get().
      this.provideGenerateProductBaseUrlProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideGenerateProductBaseUrlFactory.create(module, setEnvironmentFlowProvider));
      // The notification API client combines the auth flow, token use case, app, device,
      // environment, site experience and shared dispatcher.
      this.provideRevereApiClientProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideRevereApiClientFactory.create(module, setAuthEventFlowProvider, provideGetJweUseCaseProvider, setAppInfoProvider, setDeviceInfoProvider, setEnvironmentFlowProvider, setSiteExperienceFlowProvider, provideDispatcherProvider));
      // A single repository over that client. The three use cases below, the view model and the
      // manager all get this instance.
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideNotificationRepositoryFactory.create(module, provideRevereApiClientProvider, setEnvironmentFlowProvider));
      this.provideNewNotificationCountUseCaseProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideNewNotificationCountUseCaseFactory.create(module, setAuthEventFlowProvider, provideNotificationRepositoryProvider));
      this.provideGetNotificationsListUseCaseProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideGetNotificationsListUseCaseFactory.create(module, provideNotificationRepositoryProvider, setAuthEventFlowProvider, provideDispatcherProvider));
      this.provideUpdateNotificationStatusToReadUseCaseProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory.create(module, provideNotificationRepositoryProvider, setAuthEventFlowProvider));
      this.provideDeleteNotificationsUseCaseProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideDeleteNotificationsUseCaseFactory.create(module, provideNotificationRepositoryProvider, setAuthEventFlowProvider));
      // The core middleware carries the list, mark-read and delete use cases. The count use case
      // goes to the daemon instead.
      this.providesNotificationCoreMiddlewareProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory.create(module, provideGetNotificationsListUseCaseProvider, provideUpdateNotificationStatusToReadUseCaseProvider, provideDeleteNotificationsUseCaseProvider));
      this.setEventTrackingManagerProvider = InstanceFactory.create(setEventTrackingManager);
      // Tracking middleware is built from the host tracking manager alone.
      this.providesNotificationTrackingMiddlewareProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory.create(module, setEventTrackingManagerProvider));
      this.contextProvider = InstanceFactory.create(context);
      // Resource repository built from the host context and app info. It feeds only the store
      // factory.
      this.provideNotificationResourceRepositoryProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideNotificationResourceRepositoryFactory.create(module, contextProvider, setAppInfoProvider));
      // Brings both middlewares, app info and resources together. The store on the next line is
      // made from this factory.
      this.provideNotificationStoreFactoryProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideNotificationStoreFactoryFactory.create(module, providesNotificationCoreMiddlewareProvider, providesNotificationTrackingMiddlewareProvider, setAppInfoProvider, provideNotificationResourceRepositoryProvider));
      this.provideNotificationStoreProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideNotificationStoreFactory.create(module, provideNotificationStoreFactoryProvider));
      // The count daemon shares the store with the manager, so counts it writes are visible to the
      // manager and view model through the same store.
      this.provideNotificationCountDaemonProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideNotificationCountDaemonFactory.create(module, provideNewNotificationCountUseCaseProvider, provideDispatcherProvider, provideNotificationStoreProvider, setAuthEventFlowProvider));
      this.providesAuthFlowProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidesAuthFlowFactory.create(module, setAuthEventFlowProvider));
      // The manager factory is called without the module and gets the repository, daemon, derived
      // auth flow, dispatcher and store.
      this.notificationManagerProvider = DoubleCheck.provider(com.jalvolia.marketingplatformsdk.notification.NotificationManager_Factory.create(provideNotificationRepositoryProvider, provideNotificationCountDaemonProvider, providesAuthFlowProvider, provideDispatcherProvider, provideNotificationStoreProvider));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidesCoroutineScopeFactory.create(module));
      // The promo store gets the scoped Blitz API client and a coroutine scope from the module.
      // Both are single instances for this component.
      this.providePromoStoreProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidePromoStoreFactory.create(module, provideBlitzApiClientProvider, providesCoroutineScopeProvider));
      // The promotions manager wraps the promo store with the auth and site-experience flows. The
      // rewards page reads the same instance.
      this.promotionsManagerProvider = DoubleCheck.provider(MarketingPlatformModule_PromotionsManagerFactory.create(module, setAuthEventFlowProvider, setSiteExperienceFlowProvider, providePromoStoreProvider));
      // Plinko tracker built from the host tracking manager. Its only consumer here is the
      // internal Plinko client.
      this.providePlinkoTrackerProvider = DoubleCheck.provider(MarketingPlatformModule_ProvidePlinkoTrackerFactory.create(module, setEventTrackingManagerProvider));
      // Last in the wiring because it reads the tracker provider assigned on the line above.
      this.provideInternalPlinkoApiClientProvider = DoubleCheck.provider(MarketingPlatformModule_ProvideInternalPlinkoApiClientFactory.create(module, setAuthEventFlowProvider, setAppInfoProvider, setDeviceInfoProvider, setSiteExperienceFlowProvider, providePlinkoTrackerProvider, setEnvironmentFlowProvider));
    }

    @Override
    public PromotionsManager promotionsManager() {
      // The first call builds the promo store, Blitz API client and coroutine scope as needed.
      // Later calls return the cached manager.
      return promotionsManagerProvider.get();
    }

    @Override
    public Context context() {
      // Returns the host's object exactly as given, with no provider involved.
      return context;
    }

    @Override
    public AppInfo appInfo() {
      return setAppInfo;
    }

    @Override
    public InternalPlinkoApiClient internalPlinkoApiClient() {
      // The first call builds the tracker too. Afterwards the same client is returned.
      return provideInternalPlinkoApiClientProvider.get();
    }

    @Override
    public PromoStore promoStore() {
      // The same store the promotions manager wraps, so both see one store.
      return providePromoStoreProvider.get();
    }

    @Override
    public GetJweUseCase getJweUseCase() {
      // The same token use case the API clients were built with, once either has been created.
      return provideGetJweUseCaseProvider.get();
    }

    @Override
    public StateFlow<SiteExperience> siteExperienceFlow() {
      return setSiteExperienceFlow;
    }

    @Override
    public DeviceInfo deviceInfo() {
      return setDeviceInfo;
    }

    @Override
    public NotificationViewModel notificationViewModel() {
      // Each call gives a new view model, but every one shares the scoped store and repository. It
      // takes the host auth flow, not the derived one the manager uses.
      return new NotificationViewModel(provideNotificationStoreProvider.get(), provideNotificationRepositoryProvider.get(), setAuthEventFlow);
    }

    @Override
    public NotificationManager notificationsManager() {
      // The repository, daemon, auth flow and dispatcher go in as providers, so they are built
      // when the manager first asks for them. Every call returns the one scoped manager.
      return notificationManagerProvider.get();
    }

    @Override
    public GenerateProductBaseUrl generateProductBaseUrl() {
      return provideGenerateProductBaseUrlProvider.get();
    }

    @Override
    public Blitz blitz() {
      // The first call also builds the shared Blitz API client, if PromoStore has not built it
      // already.
      return provideBlitzProvider.get();
    }

    @Override
    public void inject(BlitzApiClient blitzApiClient) {
      // Fills the given instance in place. The host keeps ownership of the object.
      injectBlitzApiClient(blitzApiClient);
    }

    @Override
    public TrackingManager eventTrackingManager() {
      return setEventTrackingManager;
    }

    @Override
    public CoroutineDispatcher dispatcher() {
      // Returns the dispatcher shared by the notification pipeline.
      return provideDispatcherProvider.get();
    }

    @Override
    public void injectLegacyCallbackWebViewViewModel(
        LegacyCallbackWebViewViewModel legacyCallbackWebViewViewModel) {
      // Delegates to the private helper, which sets the tracking manager on the passed instance.
      injectLegacyCallbackWebViewViewModel2(legacyCallbackWebViewViewModel);
    }

    @Override
    public PromoDetailComponent.Factory promoDetailComponent() {
      // A new factory per call, each pointing at this same root, so children created from
      // different factories still share the root's singletons.
      return new PromoDetailComponentFactory(sdkComponentImpl);
    }

    @Override
    public ReferAFriendComponent.Factory referAFriendComponent() {
      return new ReferAFriendComponentFactory(sdkComponentImpl);
    }

    @Override
    public RewardsPageComponent.Factory rewardsComponent() {
      return new RewardsPageComponentFactory(sdkComponentImpl);
    }

    private BlitzApiClient injectBlitzApiClient(BlitzApiClient instance) {
      // Sets the promotions API client on the passed instance. The first injection creates that
      // client, and later injections reuse it.
      BlitzApiClient_MembersInjector.injectPromotionsApiClient(instance, providePromotionsApiClientClientProvider.get());
      return instance;
    }

    private LegacyCallbackWebViewViewModel injectLegacyCallbackWebViewViewModel2(
        LegacyCallbackWebViewViewModel instance) {
      // Assigns the host's tracking manager itself, the same object eventTrackingManager()
      // returns.
      LegacyCallbackWebViewViewModel_MembersInjector.injectTrackingManager(instance, setEventTrackingManager);
      return instance;
    }
  }
}
