/*
 * Fills the injectable fields of a BootstrapActivity for Dagger. The constructor, or create,
 * stores seventeen providers, and injectMembers calls get on each of them once, writing each
 * result into the activity. The first seven results go through
 * DkBootstrapActivity_MembersInjector, and the other ten go through this class's static inject
 * methods, which assign BootstrapActivity fields directly. Those static methods can also be called
 * on their own to set a single field without touching the rest.
 */
package com.jalvolia.casino;

import com.jalvolia.casino.minapp.managers.MinAppManager;
import com.jalvolia.casino.startup.AppTasks;
import com.jalvolia.casino.startup.NetworkTasks;
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK;
import com.jalvolia.mobilebase.common.startup.MobileBaseTasks;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.core.bootstraper.DkBootstrapActivity_MembersInjector;
import com.jalvolia.mobilebase.playspan.manager.PlayspanPermissionsPlatform;
import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager;
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BootstrapActivity_MembersInjector implements MembersInjector<BootstrapActivity> {
  /**
   * Feeds the appConfigManager that is set through DkBootstrapActivity_MembersInjector.
   * appConfigManagerProvider2 supplies the separate assignment made by this class's
   * injectAppConfigManager.
   */
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<OfflineTrackingManager> offlineTrackingManagerProvider;

  /**
   * Paired with trackingCoordinatorProvider2 in the same way: this one goes to
   * DkBootstrapActivity_MembersInjector, and the other goes to injectTrackingCoordinator in this
   * class.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<StartupEnvironment> startupEnvironmentProvider;

  private final Provider<BackgroundedProvider> backgroundedProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MinAppDataProvider> minAppDataProvider;

  /**
   * A second AppConfigManager source. Whether it returns the same object as
   * appConfigManagerProvider depends on how that binding is scoped, which this class does not
   * control.
   */
  private final Provider<AppConfigManager> appConfigManagerProvider2;

  private final Provider<AppTasks> appTasksProvider;

  private final Provider<NetworkTasks> networkTasksProvider;

  private final Provider<MobileBaseTasks> mobileBaseTasksProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<PlayspanPermissionsPlatform> playspanPermissionsPlatformProvider;

  private final Provider<MobileBaseSDK> mobileBaseSDKProvider;

  /**
   * A second TrackingCoordinator source, read only for the injectTrackingCoordinator call in this
   * class.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider2;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  private final Provider<MinAppManager> minAppManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public BootstrapActivity_MembersInjector(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<OfflineTrackingManager> offlineTrackingManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider,
      Provider<BackgroundedProvider> backgroundedProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MinAppDataProvider> minAppDataProvider,
      Provider<AppConfigManager> appConfigManagerProvider2,
      Provider<AppTasks> appTasksProvider,
      Provider<NetworkTasks> networkTasksProvider,
      Provider<MobileBaseTasks> mobileBaseTasksProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<PlayspanPermissionsPlatform> playspanPermissionsPlatformProvider,
      Provider<MobileBaseSDK> mobileBaseSDKProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider2,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<MinAppManager> minAppManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.offlineTrackingManagerProvider = offlineTrackingManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.startupEnvironmentProvider = startupEnvironmentProvider;
    this.backgroundedProvider = backgroundedProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.minAppDataProvider = minAppDataProvider;
    this.appConfigManagerProvider2 = appConfigManagerProvider2;
    this.appTasksProvider = appTasksProvider;
    this.networkTasksProvider = networkTasksProvider;
    this.mobileBaseTasksProvider = mobileBaseTasksProvider;
    this.productConfigProvider = productConfigProvider;
    this.playspanPermissionsPlatformProvider = playspanPermissionsPlatformProvider;
    this.mobileBaseSDKProvider = mobileBaseSDKProvider;
    this.trackingCoordinatorProvider2 = trackingCoordinatorProvider2;
    this.brandConfigProvider = brandConfigProvider;
    this.minAppManagerProvider = minAppManagerProvider;
  }

  /**
   * Static entry point that does the same as the constructor; every parameter passes straight
   * through.
   */
  public static MembersInjector<BootstrapActivity> create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<OfflineTrackingManager> offlineTrackingManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider,
      Provider<BackgroundedProvider> backgroundedProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MinAppDataProvider> minAppDataProvider,
      Provider<AppConfigManager> appConfigManagerProvider2,
      Provider<AppTasks> appTasksProvider, Provider<NetworkTasks> networkTasksProvider,
      Provider<MobileBaseTasks> mobileBaseTasksProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<PlayspanPermissionsPlatform> playspanPermissionsPlatformProvider,
      Provider<MobileBaseSDK> mobileBaseSDKProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider2,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<MinAppManager> minAppManagerProvider) {
    // The argument order must mirror the parameter list. Swapping the two AppConfigManager or the
    // two TrackingCoordinator providers would still compile, but it would swap which field each
    // one feeds.
    return new BootstrapActivity_MembersInjector(appConfigManagerProvider, offlineTrackingManagerProvider, trackingCoordinatorProvider, startupEnvironmentProvider, backgroundedProvider, coroutineScopeProvider, minAppDataProvider, appConfigManagerProvider2, appTasksProvider, networkTasksProvider, mobileBaseTasksProvider, productConfigProvider, playspanPermissionsPlatformProvider, mobileBaseSDKProvider, trackingCoordinatorProvider2, brandConfigProvider, minAppManagerProvider);
  }

  @Override
  public void injectMembers(BootstrapActivity instance) {
    // The fields handled by the base injector are written first, then the BootstrapActivity fields
    // below. Each get runs exactly once per injectMembers call, so an unscoped binding yields a
    // fresh object on every injection.
    DkBootstrapActivity_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
    DkBootstrapActivity_MembersInjector.injectOfflineTrackingManager(instance, offlineTrackingManagerProvider.get());
    DkBootstrapActivity_MembersInjector.injectTrackingCoordinator(instance, trackingCoordinatorProvider.get());
    DkBootstrapActivity_MembersInjector.injectStartupEnvironment(instance, startupEnvironmentProvider.get());
    DkBootstrapActivity_MembersInjector.injectBackgroundedProvider(instance, backgroundedProvider.get());
    // The CoroutineScope and the MinAppDataProvider reach only the base injector; there is no
    // second provider for either of them.
    DkBootstrapActivity_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    DkBootstrapActivity_MembersInjector.injectMinAppDataProvider(instance, minAppDataProvider.get());
    // From here on, the activity's own fields are set through the static helpers in this class,
    // starting with the second AppConfigManager.
    injectAppConfigManager(instance, appConfigManagerProvider2.get());
    injectAppTasks(instance, appTasksProvider.get());
    injectNetworkTasks(instance, networkTasksProvider.get());
    injectMobileBaseTasks(instance, mobileBaseTasksProvider.get());
    injectProductConfigProvider(instance, productConfigProvider.get());
    injectPlayspanPermissionsPlatform(instance, playspanPermissionsPlatformProvider.get());
    injectMobileBaseSDK(instance, mobileBaseSDKProvider.get());
    // Uses trackingCoordinatorProvider2, not the provider already passed to the base injector
    // above.
    injectTrackingCoordinator(instance, trackingCoordinatorProvider2.get());
    injectBrandConfigProvider(instance, brandConfigProvider.get());
    injectMinAppManager(instance, minAppManagerProvider.get());
  }

  /**
   * Assigns with no null check, so a null argument is stored as it is. The field must be visible
   * from this package for the assignment to compile.
   */
  public static void injectAppConfigManager(BootstrapActivity instance,
      AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAppTasks(BootstrapActivity instance, AppTasks appTasks) {
    instance.appTasks = appTasks;
  }

  public static void injectNetworkTasks(BootstrapActivity instance, NetworkTasks networkTasks) {
    instance.networkTasks = networkTasks;
  }

  public static void injectMobileBaseTasks(BootstrapActivity instance,
      MobileBaseTasks mobileBaseTasks) {
    instance.mobileBaseTasks = mobileBaseTasks;
  }

  public static void injectProductConfigProvider(BootstrapActivity instance,
      ProductConfigProvider productConfigProvider) {
    instance.productConfigProvider = productConfigProvider;
  }

  public static void injectPlayspanPermissionsPlatform(BootstrapActivity instance,
      PlayspanPermissionsPlatform playspanPermissionsPlatform) {
    instance.playspanPermissionsPlatform = playspanPermissionsPlatform;
  }

  public static void injectMobileBaseSDK(BootstrapActivity instance, MobileBaseSDK mobileBaseSDK) {
    instance.mobileBaseSDK = mobileBaseSDK;
  }

  /**
   * This is separate from the DkBootstrapActivity_MembersInjector.injectTrackingCoordinator call
   * that injectMembers makes first.
   */
  public static void injectTrackingCoordinator(BootstrapActivity instance,
      TrackingCoordinator trackingCoordinator) {
    instance.trackingCoordinator = trackingCoordinator;
  }

  public static void injectBrandConfigProvider(BootstrapActivity instance,
      BrandConfigProvider brandConfigProvider) {
    instance.brandConfigProvider = brandConfigProvider;
  }

  /**
   * The last field that injectMembers sets. Like every helper here, it overwrites whatever value
   * the field already held.
   */
  public static void injectMinAppManager(BootstrapActivity instance, MinAppManager minAppManager) {
    instance.minAppManager = minAppManager;
  }
}
