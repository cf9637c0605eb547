/*
 * Copies dependencies into a MainApplication instance by taking one value from each of seventeen
 * providers and assigning it to a field. The providers are fixed at construction, through the
 * constructor or the static create factory. They are read only inside injectMembers, which calls
 * get() on every provider once per call. The first six values go through
 * DkApplication_MembersInjector's static setters, and the remaining eleven go through this class's
 * own static setters, each a single field assignment with no checks. The static setters are
 * public, so a caller can also set one field at a time without any provider.
 */
package com.jalvolia.casino;

import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager;
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor;
import com.jalvolia.mobilebase.common.utils.glide.BrazeInAppHandler;
import com.jalvolia.mobilebase.core.application.DkApplication_MembersInjector;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.tracking.util.PolicyValidator;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds no state but the provider references, so one injector can fill any number of
 * MainApplication instances. Each fill asks the providers again, and whether they hand back the
 * same object is up to the providers.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Supplies the TrackingCoordinator passed to DkApplication_MembersInjector, while
   * trackingCoordinatorProvider2 below feeds this class's own trackingCoordinator setter.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<PolicyValidator> policyValidatorProvider;

  private final Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider;

  /**
   * Supplies the StartupEnvironment passed to DkApplication_MembersInjector, while
   * startupEnvironmentProvider2 below feeds this class's own startupEnvironment setter.
   */
  private final Provider<StartupEnvironment> startupEnvironmentProvider;

  private final Provider<SimpleDataStoreManager> simpleDataStoreManagerProvider;

  private final Provider<ForegroundExecutor> foregroundExecutorProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  /**
   * Second TrackingCoordinator source, read by injectMembers for injectTrackingCoordinator. Keep
   * it distinct from trackingCoordinatorProvider when rewiring, since the two feed different
   * setters.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider2;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Second StartupEnvironment source, used only for this class's injectStartupEnvironment call.
   */
  private final Provider<StartupEnvironment> startupEnvironmentProvider2;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  private final Provider<BrazeInAppHandler> brazeInAppHandlerProvider;

  private final Provider<MinAppRepository> minAppRepositoryProvider;

  /**
   * Arguments are positional, and two pairs share a type (TrackingCoordinator and
   * StartupEnvironment), so swapping such a pair still compiles but routes each value to the other
   * setter. No null check is made here, so a null provider fails only when injectMembers calls
   * get() on it.
   */
  public MainApplication_MembersInjector(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider,
      Provider<SimpleDataStoreManager> simpleDataStoreManagerProvider,
      Provider<ForegroundExecutor> foregroundExecutorProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider2,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider2,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider,
      Provider<BrazeInAppHandler> brazeInAppHandlerProvider,
      Provider<MinAppRepository> minAppRepositoryProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.newRelicTrackingManagerProvider = newRelicTrackingManagerProvider;
    this.startupEnvironmentProvider = startupEnvironmentProvider;
    this.simpleDataStoreManagerProvider = simpleDataStoreManagerProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.trackingCoordinatorProvider2 = trackingCoordinatorProvider2;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.startupEnvironmentProvider2 = startupEnvironmentProvider2;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.brazeInAppHandlerProvider = brazeInAppHandlerProvider;
    this.minAppRepositoryProvider = minAppRepositoryProvider;
  }

  /**
   * Static factory taking the same seventeen parameters in the same order as the constructor,
   * which it calls directly.
   */
  public static MembersInjector<MainApplication> create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider,
      Provider<SimpleDataStoreManager> simpleDataStoreManagerProvider,
      Provider<ForegroundExecutor> foregroundExecutorProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider2,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider2,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider,
      Provider<BrazeInAppHandler> brazeInAppHandlerProvider,
      Provider<MinAppRepository> minAppRepositoryProvider) {
    return new MainApplication_MembersInjector(trackingCoordinatorProvider, policyValidatorProvider, newRelicTrackingManagerProvider, startupEnvironmentProvider, simpleDataStoreManagerProvider, foregroundExecutorProvider, dataStoreManagerProvider, appReviewManagerProvider, featureConfigurationCoordinatorProvider, trackingCoordinatorProvider2, authenticationManagerProvider, startupEnvironmentProvider2, navigationManagerProvider, appConfigManagerProvider, firebaseLoggerProvider, brazeInAppHandlerProvider, minAppRepositoryProvider);
  }

  /**
   * The six DkApplication_MembersInjector calls run first, and this class's setters run after
   * them. If any provider's get() throws, injection stops at that point and the fields already set
   * stay assigned.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    DkApplication_MembersInjector.injectTrackingCoordinator(instance, trackingCoordinatorProvider.get());
    DkApplication_MembersInjector.injectPolicyValidator(instance, policyValidatorProvider.get());
    DkApplication_MembersInjector.injectNewRelicTrackingManager(instance, newRelicTrackingManagerProvider.get());
    DkApplication_MembersInjector.injectStartupEnvironment(instance, startupEnvironmentProvider.get());
    DkApplication_MembersInjector.injectSimpleDataStoreManager(instance, simpleDataStoreManagerProvider.get());
    DkApplication_MembersInjector.injectForegroundExecutor(instance, foregroundExecutorProvider.get());
    MainApplication_MembersInjector.injectDataStoreManager(instance, dataStoreManagerProvider.get());
    MainApplication_MembersInjector.injectAppReviewManager(instance, appReviewManagerProvider.get());
    MainApplication_MembersInjector.injectFeatureConfigurationCoordinator(instance, featureConfigurationCoordinatorProvider.get());
    // Uses the second TrackingCoordinator provider, whose value lands in
    // instance.trackingCoordinator through the setter below, after the first provider's value went
    // to DkApplication_MembersInjector at the top.
    MainApplication_MembersInjector.injectTrackingCoordinator(instance, trackingCoordinatorProvider2.get());
    MainApplication_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    // Likewise draws from startupEnvironmentProvider2, not from the provider used for
    // DkApplication_MembersInjector above.
    MainApplication_MembersInjector.injectStartupEnvironment(instance, startupEnvironmentProvider2.get());
    MainApplication_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    MainApplication_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
    MainApplication_MembersInjector.injectFirebaseLogger(instance, firebaseLoggerProvider.get());
    MainApplication_MembersInjector.injectBrazeInAppHandler(instance, brazeInAppHandlerProvider.get());
    MainApplication_MembersInjector.injectMinAppRepository(instance, minAppRepositoryProvider.get());
  }

  /**
   * Each static setter below assigns the given object as-is, null included, so calling one again
   * just overwrites the field. Because they write MainApplication's fields directly from this
   * package, those fields must stay non-private or this class stops compiling.
   */
  public static void injectAppConfigManager(MainApplication instance,
      AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAppReviewManager(MainApplication instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }

  public static void injectAuthenticationManager(MainApplication instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectBrazeInAppHandler(MainApplication instance,
      BrazeInAppHandler brazeInAppHandler) {
    instance.brazeInAppHandler = brazeInAppHandler;
  }

  public static void injectDataStoreManager(MainApplication instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectFeatureConfigurationCoordinator(MainApplication instance,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    instance.featureConfigurationCoordinator = featureConfigurationCoordinator;
  }

  public static void injectFirebaseLogger(MainApplication instance, FirebaseLogger firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  /**
   * Sets the last field that injectMembers fills.
   */
  public static void injectMinAppRepository(MainApplication instance,
      MinAppRepository minAppRepository) {
    instance.minAppRepository = minAppRepository;
  }

  public static void injectNavigationManager(MainApplication instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Writes instance.startupEnvironment, which injectMembers feeds from
   * startupEnvironmentProvider2.
   */
  public static void injectStartupEnvironment(MainApplication instance,
      StartupEnvironment startupEnvironment) {
    instance.startupEnvironment = startupEnvironment;
  }

  /**
   * Writes instance.trackingCoordinator with the value injectMembers draws from
   * trackingCoordinatorProvider2.
   */
  public static void injectTrackingCoordinator(MainApplication instance,
      TrackingCoordinator trackingCoordinator) {
    instance.trackingCoordinator = trackingCoordinator;
  }
}
