/*
 * Builds a CasinoCreditsProviderImpl from six collaborators: the free and global casino credits
 * repositories, the game launch provider, feature flags, app navigation and the brand config.
 * Unlike the SdkModule factories in this program, construction calls the class's constructor
 * directly through newInstance, with no null check on the result. The constructor and create()
 * only store the Providers; get() resolves all six and passes them to newInstance, so every call
 * yields a new instance.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.navigation.manager.AppNavigationManager;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider;
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class CasinoCreditsProviderImpl_Factory implements Provider {
  private final Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider;

  private final Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;

  private final Provider<GameLaunchProvider> gameLaunchProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<AppNavigationManager> appNavigationManagerProvider;

  /**
   * The brand config is resolved on every get(), so each new credits provider receives whatever
   * IBrandConfig the Provider yields at that moment.
   */
  private final Provider<IBrandConfig> brandConfigProvider;

  /**
   * Stores the six Providers as given, with no null check and no lookup, so nothing is resolved
   * until get().
   */
  public CasinoCreditsProviderImpl_Factory(
      Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider,
      Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<AppNavigationManager> appNavigationManagerProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    this.freeCasinoCreditsRepositoryProvider = freeCasinoCreditsRepositoryProvider;
    this.globalCasinoCreditsRepositoryProvider = globalCasinoCreditsRepositoryProvider;
    this.gameLaunchProvider = gameLaunchProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.appNavigationManagerProvider = appNavigationManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  /**
   * Static twin of the constructor that keeps the same parameter order: free credits, global
   * credits, game launch, feature flags, navigation, brand config.
   */
  public static CasinoCreditsProviderImpl_Factory create(
      Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider,
      Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<AppNavigationManager> appNavigationManagerProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    return new CasinoCreditsProviderImpl_Factory(freeCasinoCreditsRepositoryProvider, globalCasinoCreditsRepositoryProvider, gameLaunchProvider, featureFlagProvider, appNavigationManagerProvider, brandConfigProvider);
  }

  /**
   * Usable directly when all six collaborators are already at hand, bypassing the Providers
   * entirely.
   */
  public static CasinoCreditsProviderImpl newInstance(
      FreeCasinoCreditsRepository freeCasinoCreditsRepository,
      GlobalCasinoCreditsRepository globalCasinoCreditsRepository,
      GameLaunchProvider gameLaunchProvider, FeatureFlagProvider featureFlagProvider,
      AppNavigationManager appNavigationManager, IBrandConfig brandConfig) {
    return new CasinoCreditsProviderImpl(freeCasinoCreditsRepository, globalCasinoCreditsRepository, gameLaunchProvider, featureFlagProvider, appNavigationManager, brandConfig);
  }

  @Override
  public CasinoCreditsProviderImpl get() {
    // Java evaluates these arguments left to right, so the free-credits repository is resolved
    // first and the brand config last, and a throw from any lookup prevents construction.
    return newInstance(freeCasinoCreditsRepositoryProvider.get(), globalCasinoCreditsRepositoryProvider.get(), gameLaunchProvider.get(), featureFlagProvider.get(), appNavigationManagerProvider.get(), brandConfigProvider.get());
  }
}
