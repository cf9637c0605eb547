/*
 * Creates LiveGLGWProvider objects from nine dependencies, mixing resolved values with providers
 * that are passed through untouched. get() calls get() on only five of the stored providers: the
 * dispatcher, navigation manager, gated-action utility, app review manager and orientation
 * manager. The PlayspanManager, MBFinancialPlatformManager, PermissionsManager and
 * GameLaunchManager providers reach LiveGLGWProvider still as providers. The constructor and
 * create() only store references, and newInstance takes the same mixed shape for callers that
 * already hold the resolved values.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.gaming.common.utils.OrientationManager;
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LiveGLGWProvider_Factory implements Provider<LiveGLGWProvider> {
  /**
   * Supplies the kotlinx CoroutineDispatcher; it is resolved on every get(), so each
   * LiveGLGWProvider receives whatever dispatcher the provider returns at that moment.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PlayspanManager> playspanManagerProvider;

  private final Provider<CasinoGatedActionUtility> gatedActionUtilityProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<OrientationManager> orientationManagerProvider;

  private final Provider<MBFinancialPlatformManager> financialPlatformManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * Named glmProvider though it supplies a GameLaunchManager; it is one of the four providers
   * handed over unresolved.
   */
  private final Provider<GameLaunchManager> glmProvider;

  public LiveGLGWProvider_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<OrientationManager> orientationManagerProvider,
      Provider<MBFinancialPlatformManager> financialPlatformManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<GameLaunchManager> glmProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.playspanManagerProvider = playspanManagerProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.orientationManagerProvider = orientationManagerProvider;
    this.financialPlatformManagerProvider = financialPlatformManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.glmProvider = glmProvider;
  }

  @Override
  public LiveGLGWProvider get() {
    // Four arguments, playspanManagerProvider, financialPlatformManagerProvider,
    // permissionsManagerProvider and glmProvider, are passed without get(), so building the
    // LiveGLGWProvider creates no PlayspanManager, MBFinancialPlatformManager, PermissionsManager
    // or GameLaunchManager. A failure in one of those providers surfaces only when something later
    // calls get() on it, not here.
    return newInstance(dispatcherProvider.get(), navigationManagerProvider.get(), playspanManagerProvider, gatedActionUtilityProvider.get(), appReviewManagerProvider.get(), orientationManagerProvider.get(), financialPlatformManagerProvider, permissionsManagerProvider, glmProvider);
  }

  public static LiveGLGWProvider_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<OrientationManager> orientationManagerProvider,
      Provider<MBFinancialPlatformManager> financialPlatformManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<GameLaunchManager> glmProvider) {
    // Static counterpart of the constructor; all nine provider types are distinct, so passing them
    // in the wrong order fails to compile instead of miswiring.
    return new LiveGLGWProvider_Factory(dispatcherProvider, navigationManagerProvider, playspanManagerProvider, gatedActionUtilityProvider, appReviewManagerProvider, orientationManagerProvider, financialPlatformManagerProvider, permissionsManagerProvider, glmProvider);
  }

  /**
   * The four Provider parameters must stay providers. Turning one into a plain instance means
   * get() must resolve it first, and the LiveGLGWProvider constructor must change with it.
   */
  public static LiveGLGWProvider newInstance(CoroutineDispatcher dispatcher,
      NavigationManager navigationManager, Provider<PlayspanManager> playspanManagerProvider,
      CasinoGatedActionUtility gatedActionUtility, AppReviewManager appReviewManager,
      OrientationManager orientationManager,
      Provider<MBFinancialPlatformManager> financialPlatformManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<GameLaunchManager> glmProvider) {
    // The mix of instances and providers in this call must match the LiveGLGWProvider constructor
    // signature position by position.
    return new LiveGLGWProvider(dispatcher, navigationManager, playspanManagerProvider, gatedActionUtility, appReviewManager, orientationManager, financialPlatformManagerProvider, permissionsManagerProvider, glmProvider);
  }
}
