/*
 * Wires the SDK's object graph with Dagger. A builder gathers seventeen values supplied by the
 * host (an Android Context, app and device info, eight StateFlow streams, several managers,
 * storage, feature flags and an app name), and build() turns them into an SdkComponentImpl that
 * holds them for as long as the graph lives. That root hands out factories for three child
 * components (account page, settings and responsible gaming). Each child keeps a reference back to
 * the root and reads its fields directly to construct view models and their helpers. Settings
 * caches its two middlewares for each child instance, while the other two children construct new
 * objects on every call; the required order is setters, then build(), then the child factories.
 */
package com.jalvolia.accountplatform.accountpage.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.UserInfoManager;
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment;
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo;
import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime;
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.APWebViewPageViewModel;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.AccountPageViewModel;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.FinancialCenterPageViewModel;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.HouseRulesPageViewModel;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LegacyCallbackWebViewViewModel;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LoginAndSecurityPageViewModel;
import com.jalvolia.accountplatform.accountpage.settings.di.SettingsComponent;
import com.jalvolia.accountplatform.accountpage.settings.di.SettingsModule;
import com.jalvolia.accountplatform.accountpage.settings.di.SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory;
import com.jalvolia.accountplatform.accountpage.settings.di.SettingsModule_ProvideTrackSettingsMiddlewareFactory;
import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.LocalStorageSettingsMiddleware;
import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.TrackSettingsMiddleware;
import com.jalvolia.accountplatform.accountpage.settings.presentation.viewmodel.AccountPageSettingsViewModel;
import com.jalvolia.accountplatform.accountpage.util.LocalStorage;
import com.jalvolia.accountplatform.analytics.AccountPageTrackingManager;
import com.jalvolia.accountplatform.core.APProduct;
import com.jalvolia.accountplatform.core.di.DispatcherModule;
import com.jalvolia.accountplatform.core.di.DispatcherModule_ProvidesDefaultDispatcherFactory;
import com.jalvolia.accountplatform.core.di.DispatcherModule_ProvidesIoDispatcherFactory;
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus;
import com.jalvolia.accountplatform.responsiblegaming.analytics.RGEverywhereTrackingManager;
import com.jalvolia.accountplatform.responsiblegaming.data.api.RgApiClient;
import com.jalvolia.accountplatform.responsiblegaming.data.repository.DefaultRGContentStackRepository;
import com.jalvolia.accountplatform.responsiblegaming.di.RgComponent;
import com.jalvolia.accountplatform.responsiblegaming.domain.GetRgContentUseCase;
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType;
import com.jalvolia.accountplatform.responsiblegaming.presentation.logo.RGLogoViewModel;
import com.jalvolia.accountplatform.responsiblegaming.presentation.widget.RGWidgetViewModel;
import com.jalvolia.accountplatform.security.LoginSecurityManager;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags;
import com.jalvolia.tracking.TrackingManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Entry point only: the private constructor blocks instantiation, so callers start from builder().
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  /**
   * Returns a new, empty Builder on each call, so two SDK graphs never share builder state.
   */
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the root's inputs one setter at a time and returns itself so calls can be chained in
   * any order. A field stays null until its setter runs, and build() relies on that null to detect
   * anything not supplied.
   */
  public static final class Builder implements SdkComponent.Builder {
    private Context context;

    private AccountPageAppInfo setAppInfo;

    private DeviceInfo setDeviceInfo;

    private StateFlow<? extends APUIEnvironment> setEnvironmentFlow;

    private StateFlow<APGeolocation> setAPSoftGeolocation;

    private TrackingManager setEventTrackingManager;

    private StateFlow<? extends APProduct> setProductConfig;

    private StateFlow<AccountPageConfig> setAccountPageConfigFlow;

    private StateFlow<? extends APAuthenticationStatus> setAuthenticationStatusFlow;

    private StateFlow<Boolean> setLogoutStatusFlow;

    private StateFlow<Boolean> setAccountPageTheme;

    private StateFlow<GamingSessionTime> setGamingSessionTime;

    private UserInfoManager setUserInfoManager;

    private String setAppName;

    private LocalStorage setLocalStorage;

    private LoginSecurityManager setLoginSecurityManager;

    private FeatureFlags setFeatureFlags;

    private Builder() {
    }

    /**
     * Every setter in this builder follows the same pattern: Objects.requireNonNull rejects a null
     * argument at once with a NullPointerException, so a null can never reach build(). Calling a
     * setter twice simply replaces the earlier value.
     */
    @Override
    public Builder context(Context context) {
      this.context = Objects.requireNonNull(context);
      return this;
    }

    @Override
    public Builder setAppInfo(AccountPageAppInfo appInfo) {
      this.setAppInfo = Objects.requireNonNull(appInfo);
      return this;
    }

    @Override
    public Builder setDeviceInfo(DeviceInfo deviceInfo) {
      this.setDeviceInfo = Objects.requireNonNull(deviceInfo);
      return this;
    }

    @Override
    public Builder setEnvironmentFlow(StateFlow<? extends APUIEnvironment> flow) {
      this.setEnvironmentFlow = Objects.requireNonNull(flow);
      return this;
    }

    @Override
    public Builder setAPSoftGeolocation(StateFlow<APGeolocation> flow) {
      this.setAPSoftGeolocation = Objects.requireNonNull(flow);
      return this;
    }

    @Override
    public Builder setEventTrackingManager(TrackingManager eventTrackingManager) {
      this.setEventTrackingManager = Objects.requireNonNull(eventTrackingManager);
      return this;
    }

    @Override
    public Builder setProductConfig(StateFlow<? extends APProduct> flow) {
      this.setProductConfig = Objects.requireNonNull(flow);
      return this;
    }

    @Override
    public Builder setAccountPageConfigFlow(StateFlow<AccountPageConfig> flow) {
      this.setAccountPageConfigFlow = Objects.requireNonNull(flow);
      return this;
    }

    @Override
    public Builder setAuthenticationStatusFlow(StateFlow<? extends APAuthenticationStatus> flow) {
      this.setAuthenticationStatusFlow = Objects.requireNonNull(flow);
      return this;
    }

    @Override
    public Builder setLogoutStatusFlow(StateFlow<Boolean> flow) {
      this.setLogoutStatusFlow = Objects.requireNonNull(flow);
      return this;
    }

    @Override
    public Builder setAccountPageTheme(StateFlow<Boolean> theme) {
      this.setAccountPageTheme = Objects.requireNonNull(theme);
      return this;
    }

    @Override
    public Builder setGamingSessionTime(StateFlow<GamingSessionTime> gamingSessionTime) {
      this.setGamingSessionTime = Objects.requireNonNull(gamingSessionTime);
      return this;
    }

    @Override
    public Builder setUserInfoManager(UserInfoManager userInfoManager) {
      this.setUserInfoManager = Objects.requireNonNull(userInfoManager);
      return this;
    }

    @Override
    public Builder setAppName(String appName) {
      this.setAppName = Objects.requireNonNull(appName);
      return this;
    }

    @Override
    public Builder setLocalStorage(LocalStorage localStorage) {
      this.setLocalStorage = Objects.requireNonNull(localStorage);
      return this;
    }

    @Override
    public Builder setLoginSecurityManager(LoginSecurityManager loginSecurityManager) {
      this.setLoginSecurityManager = Objects.requireNonNull(loginSecurityManager);
      return this;
    }

    @Override
    public Builder setFeatureFlags(FeatureFlags featureFlags) {
      this.setFeatureFlags = Objects.requireNonNull(featureFlags);
      return this;
    }

    /**
     * Validates that all seventeen inputs were supplied and then creates the root component. The
     * order of checks decides which missing value is reported first: if both context and
     * setAppInfo are unset, only the Context failure is thrown.
     */
    @Override
    public SdkComponent build() {
      // Dagger's checkBuilderRequirement throws an IllegalStateException naming the given class
      // when the value is null, so forgetting context(...) fails here rather than later inside a
      // view model.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(setAppInfo, AccountPageAppInfo.class);
      Preconditions.checkBuilderRequirement(setDeviceInfo, DeviceInfo.class);
      // Eight of these checks pass StateFlow.class, so the message alone does not say which flow
      // was missed; compare the setters actually called against this list.
      Preconditions.checkBuilderRequirement(setEnvironmentFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setAPSoftGeolocation, StateFlow.class);
      Preconditions.checkBuilderRequirement(setEventTrackingManager, TrackingManager.class);
      Preconditions.checkBuilderRequirement(setProductConfig, StateFlow.class);
      Preconditions.checkBuilderRequirement(setAccountPageConfigFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setAuthenticationStatusFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setLogoutStatusFlow, StateFlow.class);
      Preconditions.checkBuilderRequirement(setAccountPageTheme, StateFlow.class);
      Preconditions.checkBuilderRequirement(setGamingSessionTime, StateFlow.class);
      Preconditions.checkBuilderRequirement(setUserInfoManager, UserInfoManager.class);
      Preconditions.checkBuilderRequirement(setAppName, String.class);
      Preconditions.checkBuilderRequirement(setLocalStorage, LocalStorage.class);
      Preconditions.checkBuilderRequirement(setLoginSecurityManager, LoginSecurityManager.class);
      Preconditions.checkBuilderRequirement(setFeatureFlags, FeatureFlags.class);
      // Each build() creates its own DispatcherModule, so the dispatchers later handed to the
      // responsible-gaming helpers come from the module owned by this graph. The arguments are
      // passed positionally and must match the constructor's parameter order exactly.
      return new SdkComponentImpl(new DispatcherModule(), context, setAppInfo, setDeviceInfo, setEnvironmentFlow, setAPSoftGeolocation, setEventTrackingManager, setProductConfig, setAccountPageConfigFlow, setAuthenticationStatusFlow, setLogoutStatusFlow, setAccountPageTheme, setGamingSessionTime, setUserInfoManager, setAppName, setLocalStorage, setLoginSecurityManager, setFeatureFlags);
    }
  }

  /**
   * Root of the graph. It keeps the supplied values in fields that the nested child components
   * read directly, and it exposes a few of them through accessor methods.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * Self-reference passed to each child factory so that children created at any time resolve
     * against this same root.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private final Context context;

    private final AccountPageAppInfo setAppInfo;

    private final DeviceInfo setDeviceInfo;

    private final StateFlow<? extends APUIEnvironment> setEnvironmentFlow;

    private final StateFlow<AccountPageConfig> setAccountPageConfigFlow;

    private final TrackingManager setEventTrackingManager;

    private final UserInfoManager setUserInfoManager;

    private final FeatureFlags setFeatureFlags;

    private final LocalStorage setLocalStorage;

    private final LoginSecurityManager setLoginSecurityManager;

    private final DispatcherModule dispatcherModule;

    /**
     * Provider view of the event tracking manager, created in initialize(). SettingsComponentImpl
     * reads it when building its track middleware, so it must be assigned before any settings
     * component is created.
     */
    private Provider<TrackingManager> setEventTrackingManagerProvider;

    private SdkComponentImpl(DispatcherModule dispatcherModuleParam, Context contextParam,
        AccountPageAppInfo setAppInfoParam, DeviceInfo setDeviceInfoParam,
        StateFlow<? extends APUIEnvironment> setEnvironmentFlowParam,
        StateFlow<APGeolocation> setAPSoftGeolocationParam,
        TrackingManager setEventTrackingManagerParam,
        StateFlow<? extends APProduct> setProductConfigParam,
        StateFlow<AccountPageConfig> setAccountPageConfigFlowParam,
        StateFlow<? extends APAuthenticationStatus> setAuthenticationStatusFlowParam,
        StateFlow<Boolean> setLogoutStatusFlowParam, StateFlow<Boolean> setAccountPageThemeParam,
        StateFlow<GamingSessionTime> setGamingSessionTimeParam,
        UserInfoManager setUserInfoManagerParam, String setAppNameParam,
        LocalStorage setLocalStorageParam, LoginSecurityManager setLoginSecurityManagerParam,
        FeatureFlags setFeatureFlagsParam) {
      // Only the values that this class or its children read later are kept in fields; together
      // with dispatcherModule they make up the state the children share.
      this.setEventTrackingManager = setEventTrackingManagerParam;
      this.setLocalStorage = setLocalStorageParam;
      this.context = contextParam;
      this.setLoginSecurityManager = setLoginSecurityManagerParam;
      this.setUserInfoManager = setUserInfoManagerParam;
      this.setFeatureFlags = setFeatureFlagsParam;
      this.setAppInfo = setAppInfoParam;
      this.setAccountPageConfigFlow = setAccountPageConfigFlowParam;
      this.setDeviceInfo = setDeviceInfoParam;
      this.setEnvironmentFlow = setEnvironmentFlowParam;
      this.dispatcherModule = dispatcherModuleParam;
      // Runs last so that every field above is already assigned before the provider is set up.
      initialize(dispatcherModuleParam, contextParam, setAppInfoParam, setDeviceInfoParam, setEnvironmentFlowParam, setAPSoftGeolocationParam, setEventTrackingManagerParam, setProductConfigParam, setAccountPageConfigFlowParam, setAuthenticationStatusFlowParam, setLogoutStatusFlowParam, setAccountPageThemeParam, setGamingSessionTimeParam, setUserInfoManagerParam, setAppNameParam, setLocalStorageParam, setLoginSecurityManagerParam, setFeatureFlagsParam);
    }

    private void initialize(final DispatcherModule dispatcherModuleParam,
        final Context contextParam, final AccountPageAppInfo setAppInfoParam,
        final DeviceInfo setDeviceInfoParam,
        final StateFlow<? extends APUIEnvironment> setEnvironmentFlowParam,
        final StateFlow<APGeolocation> setAPSoftGeolocationParam,
        final TrackingManager setEventTrackingManagerParam,
        final StateFlow<? extends APProduct> setProductConfigParam,
        final StateFlow<AccountPageConfig> setAccountPageConfigFlowParam,
        final StateFlow<? extends APAuthenticationStatus> setAuthenticationStatusFlowParam,
        final StateFlow<Boolean> setLogoutStatusFlowParam,
        final StateFlow<Boolean> setAccountPageThemeParam,
        final StateFlow<GamingSessionTime> setGamingSessionTimeParam,
        final UserInfoManager setUserInfoManagerParam, final String setAppNameParam,
        final LocalStorage setLocalStorageParam,
        final LoginSecurityManager setLoginSecurityManagerParam,
        final FeatureFlags setFeatureFlagsParam) {
      // InstanceFactory wraps the already-built manager, so every get() on this provider returns
      // that same instance rather than constructing a new one.
      this.setEventTrackingManagerProvider = InstanceFactory.create(setEventTrackingManagerParam);
    }

    @Override
    public Context context() {
      return context;
    }

    @Override
    public LocalStorage localStorage() {
      return setLocalStorage;
    }

    @Override
    public TrackingManager eventTrackingManager() {
      return setEventTrackingManager;
    }

    /**
     * Returns a new factory on each call, but every factory points at this same root, so the
     * account-page view models all share one tracking manager, user info manager and set of
     * feature flags.
     */
    @Override
    public AccountPageComponent.Factory accountPageComponent() {
      return new AccountPageComponentFactory(sdkComponentImpl);
    }

    /**
     * As with the other factories, each call yields a new factory. Caching of the settings
     * middlewares happens per SettingsComponentImpl, not per root.
     */
    @Override
    public SettingsComponent.Factory settingsComponent() {
      return new SettingsComponentFactory(sdkComponentImpl);
    }

    /**
     * The responsible-gaming child needs a FlowType that is supplied only when create(...) is
     * called, which is why this factory has a parameter and the other two do not.
     */
    @Override
    public RgComponent.Factory rgComponent() {
      return new RgComponentFactory(sdkComponentImpl);
    }

    /**
     * Of the five inject overloads, this is the only one that sets anything: it delegates to the
     * helper below, which assigns the tracking manager field.
     */
    @Override
    public void inject(LegacyCallbackWebViewViewModel legacyCallbackWebViewViewModel) {
      injectLegacyCallbackWebViewViewModel(legacyCallbackWebViewViewModel);
    }

    /**
     * This overload and the three after it assign nothing, so calling them leaves the instance
     * exactly as it was passed in.
     */
    @Override
    public void inject(AccountPageViewModel accountPageViewModel) {
    }

    @Override
    public void inject(FinancialCenterPageViewModel financialCenterPageViewModel) {
    }

    @Override
    public void inject(LoginAndSecurityPageViewModel loginAndSecurityPageViewModel) {
    }

    @Override
    public void inject(HouseRulesPageViewModel houseRulesPageViewModel) {
    }

    /**
     * Performs the member injection and returns the same instance, which callers may ignore.
     */
    @CanIgnoreReturnValue
    private LegacyCallbackWebViewViewModel injectLegacyCallbackWebViewViewModel(
        LegacyCallbackWebViewViewModel instance) {
      // Writes this root's event tracking manager into the view model, so the view model shares
      // the instance returned by eventTrackingManager().
      LegacyCallbackWebViewViewModel_MembersInjector.injectTrackingManager(instance, setEventTrackingManager);
      return instance;
    }
  }

  /**
   * Thin factory that binds a new AccountPageComponentImpl to the root it was created from.
   */
  public static final class AccountPageComponentFactory implements AccountPageComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private AccountPageComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    /**
     * Each create() returns a separate child, but because children hold no state of their own, any
     * two of them produce equivalent view models.
     */
    @Override
    public AccountPageComponent create() {
      return new AccountPageComponentImpl(sdkComponentImpl);
    }
  }

  /**
   * Thin factory for the settings child. It supplies a new SettingsModule on each create(), so
   * middlewares are never shared between two settings children.
   */
  public static final class SettingsComponentFactory implements SettingsComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private SettingsComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public SettingsComponent create() {
      // Two create() calls yield two components, each with its own pair of cached middlewares.
      return new SettingsComponentImpl(sdkComponentImpl, new SettingsModule());
    }
  }

  /**
   * Factory for the responsible-gaming child, carrying the root reference into every component it
   * creates.
   */
  public static final class RgComponentFactory implements RgComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private RgComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public RgComponent create(FlowType flowType) {
      // Rejects a null FlowType here, since RgComponentImpl stores it without checking and passes
      // it to every widget view model it builds.
      Objects.requireNonNull(flowType);
      return new RgComponentImpl(sdkComponentImpl, flowType);
    }
  }

  /**
   * Builds the account-page view models straight from the root's stored managers. Nothing is
   * cached, so each getter returns a new view model on every call.
   */
  public static final class AccountPageComponentImpl implements AccountPageComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final AccountPageComponentImpl accountPageComponentImpl = this;

    private AccountPageComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    /**
     * The web-view, financial-center and house-rules view models depend only on the shared event
     * tracking manager.
     */
    @Override
    public APWebViewPageViewModel getAPWebViewPageViewModel() {
      return new APWebViewPageViewModel(sdkComponentImpl.setEventTrackingManager);
    }

    @Override
    public AccountPageViewModel getAccountPageViewModel() {
      // Argument order matters: tracking manager, then user info manager, then feature flags, all
      // taken from the root.
      return new AccountPageViewModel(sdkComponentImpl.setEventTrackingManager, sdkComponentImpl.setUserInfoManager, sdkComponentImpl.setFeatureFlags);
    }

    @Override
    public FinancialCenterPageViewModel getFinancialCenterViewModel() {
      return new FinancialCenterPageViewModel(sdkComponentImpl.setEventTrackingManager);
    }

    @Override
    public LoginAndSecurityPageViewModel getLoginAndSecurityPageViewModel() {
      return new LoginAndSecurityPageViewModel(sdkComponentImpl.setLoginSecurityManager, sdkComponentImpl.setEventTrackingManager);
    }

    @Override
    public HouseRulesPageViewModel getHouseRulesViewModel() {
      return new HouseRulesPageViewModel(sdkComponentImpl.setEventTrackingManager);
    }
  }

  /**
   * Settings child whose two middlewares are scoped to this instance through DoubleCheck, while
   * the tracking manager inside them comes from the root's provider.
   */
  public static final class SettingsComponentImpl implements SettingsComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final SettingsComponentImpl settingsComponentImpl = this;

    /**
     * The middleware providers are assigned in initialize() from the constructor and are non-null
     * for the whole life of the component.
     */
    private Provider<LocalStorageSettingsMiddleware> provideLocalStorageSettingsMiddlewareProvider;

    private Provider<TrackSettingsMiddleware> provideTrackSettingsMiddlewareProvider;

    private SettingsComponentImpl(SdkComponentImpl sdkComponentImpl,
        SettingsModule settingsModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;

      initialize(settingsModuleParam);

    }

    /**
     * Must run after sdkComponentImpl is assigned in the constructor, because the track middleware
     * factory reads the root's provider field.
     */
    private void initialize(final SettingsModule settingsModuleParam) {
      // DoubleCheck memoizes the module's result: the first get() creates the middleware, and
      // every later get() on this component returns that same object.
      this.provideLocalStorageSettingsMiddlewareProvider = DoubleCheck.provider(SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory.create(settingsModuleParam));

      // Hands the factory the root's Provider instead of the manager itself, so the manager is
      // fetched through the provider when the middleware is first created.
      this.provideTrackSettingsMiddlewareProvider = DoubleCheck.provider(SettingsModule_ProvideTrackSettingsMiddlewareFactory.create(settingsModuleParam, sdkComponentImpl.setEventTrackingManagerProvider));
    }

    /**
     * Calling this twice on one component yields two view models that share the same two
     * middleware objects, because both providers are memoized.
     */
    @Override
    public AccountPageSettingsViewModel settingsViewModel() {
      return new AccountPageSettingsViewModel(provideLocalStorageSettingsMiddlewareProvider.get(), provideTrackSettingsMiddlewareProvider.get());
    }
  }

  /**
   * Responsible-gaming child tied to one FlowType. It builds its tracking, network and use-case
   * objects fresh on each request from the root's stored inputs and dispatcher module.
   */
  public static final class RgComponentImpl implements RgComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final RgComponentImpl rgComponentImpl = this;

    /**
     * Fixed for the component's lifetime; a different flow type needs a new component from
     * RgComponentFactory.create.
     */
    private final FlowType flowType;

    private RgComponentImpl(SdkComponentImpl sdkComponentImpl, FlowType flowType) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.flowType = flowType;

    }

    /**
     * Wraps a new AccountPageTrackingManager around the root's event tracking manager, producing a
     * new pair of objects on every call.
     */
    @Override
    public RGEverywhereTrackingManager getTrackingManager() {
      return new RGEverywhereTrackingManager(accountPageTrackingManager());
    }

    @Override
    public RGWidgetViewModel getRGWidgetViewModel() {
      // Each call builds a full new chain: API client, then content repository, then use case,
      // plus a new tracking manager. Two widget view models therefore share no repository or
      // client, only the root's flows, app info and FlowType.
      return new RGWidgetViewModel(sdkComponentImpl.setAppInfo, sdkComponentImpl.setAccountPageConfigFlow, getRgContentUseCase(), flowType, getTrackingManager());
    }

    @Override
    public RGLogoViewModel getRGLogoViewModel() {
      // Needs only the account page config flow, so it skips the API and use-case chain
      // altogether.
      return new RGLogoViewModel(sdkComponentImpl.setAccountPageConfigFlow);
    }

    private AccountPageTrackingManager accountPageTrackingManager() {
      return new AccountPageTrackingManager(sdkComponentImpl.setEventTrackingManager);
    }

    /**
     * The API client receives the root's app and device info, the environment and account page
     * config flows, and an I/O dispatcher obtained from the root's DispatcherModule.
     */
    private RgApiClient rgApiClient() {
      return new RgApiClient(sdkComponentImpl.setAppInfo, sdkComponentImpl.setDeviceInfo, sdkComponentImpl.setEnvironmentFlow, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(sdkComponentImpl.dispatcherModule), sdkComponentImpl.setAccountPageConfigFlow);
    }

    /**
     * The repository takes its own new client and asks the module again for an I/O dispatcher
     * instead of reusing the client's.
     */
    private DefaultRGContentStackRepository defaultRGContentStackRepository() {
      return new DefaultRGContentStackRepository(rgApiClient(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(sdkComponentImpl.dispatcherModule));
    }

    /**
     * The use case pairs the repository with the module's default dispatcher rather than the I/O
     * one used by the two layers beneath it.
     */
    private GetRgContentUseCase getRgContentUseCase() {
      return new GetRgContentUseCase(defaultRGContentStackRepository(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(sdkComponentImpl.dispatcherModule));
    }
  }
}
