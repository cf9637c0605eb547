package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider;
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import inject.LazyProvider;

/**
 * Assembles CasinoLobbyProviderDependencies from ten providers through SdkModule.INSTANCE. Two
 * separate types are both named ProductConfigProvider, so several fields spell out full package
 * names to keep them apart.
 */
public final class SdkModule_ProvidesProviderDependenciesFactory implements LazyProvider<CasinoLobbyProviderDependencies> {
  private final LazyProvider<CasinoLobbyProvider> casinoLobbyProvider;

  private final LazyProvider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> productConfigProvider;

  /**
   * This is the contract ProductConfigProvider, not the imported core.init one. They share a
   * simple name but are separate types, and the module takes both, so the two fields cannot be
   * merged.
   */
  private final LazyProvider<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider> activeProductConfigProvider;

  private final LazyProvider<com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider> brandConfigProvider;

  private final LazyProvider<com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider> firebaseSetupProvider;

  private final LazyProvider<com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider;

  private final LazyProvider<AuthProvider> authProvider;

  private final LazyProvider<com.jalvolia.xit.gaming.casino.init.GameLaunchProvider> gameLaunchProvider;

  private final LazyProvider<FeatureFlagProvider> featureFlagProvider;

  private final LazyProvider<com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider> ppwRefreshEventProvider;

  /**
   * The providers are only stored here. The lobby, auth, Firebase setup and feature flag objects
   * are not obtained until get().
   */
  public SdkModule_ProvidesProviderDependenciesFactory(
      LazyProvider<CasinoLobbyProvider> casinoLobbyProvider,
      LazyProvider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> productConfigProvider,
      LazyProvider<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider> activeProductConfigProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider> brandConfigProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider> firebaseSetupProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      LazyProvider<AuthProvider> authProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.init.GameLaunchProvider> gameLaunchProvider,
      LazyProvider<FeatureFlagProvider> featureFlagProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider> ppwRefreshEventProvider) {
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.productConfigProvider = productConfigProvider;
    this.activeProductConfigProvider = activeProductConfigProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.firebaseSetupProvider = firebaseSetupProvider;
    this.multiJackpotFirebaseSetupProvider = multiJackpotFirebaseSetupProvider;
    this.authProvider = authProvider;
    this.gameLaunchProvider = gameLaunchProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.ppwRefreshEventProvider = ppwRefreshEventProvider;
  }

  public static SdkModule_ProvidesProviderDependenciesFactory create(
      LazyProvider<CasinoLobbyProvider> casinoLobbyProvider,
      LazyProvider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> productConfigProvider,
      LazyProvider<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider> activeProductConfigProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider> brandConfigProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider> firebaseSetupProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      LazyProvider<AuthProvider> authProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.init.GameLaunchProvider> gameLaunchProvider,
      LazyProvider<FeatureFlagProvider> featureFlagProvider,
      LazyProvider<com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider> ppwRefreshEventProvider) {
    return new SdkModule_ProvidesProviderDependenciesFactory(casinoLobbyProvider, productConfigProvider, activeProductConfigProvider, brandConfigProvider, firebaseSetupProvider, multiJackpotFirebaseSetupProvider, authProvider, gameLaunchProvider, featureFlagProvider, ppwRefreshEventProvider);
  }

  /**
   * Here a bare ProductConfigProvider means the imported com.jalvolia.xit.gaming.core.init type.
   * The contract type must stay fully qualified, because importing a second type with the same
   * simple name would not compile.
   */
  public static CasinoLobbyProviderDependencies providesProviderDependencies(
      CasinoLobbyProvider casinoLobbyProvider, ProductConfigProvider productConfigProvider,
      com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider activeProductConfigProvider,
      BrandConfigProvider brandConfigProvider, FirebaseSetupProvider firebaseSetupProvider,
      MultiJackpotFirebaseSetupProvider multiJackpotFirebaseSetupProvider,
      AuthProvider authProvider, GameLaunchProvider gameLaunchProvider,
      FeatureFlagProvider featureFlagProvider,
      PPWRefreshEventProvider ppwRefreshEventProvider) {
    CasinoLobbyProviderDependencies instance = SdkModule.INSTANCE.providesProviderDependencies(casinoLobbyProvider, productConfigProvider, activeProductConfigProvider, brandConfigProvider, firebaseSetupProvider, multiJackpotFirebaseSetupProvider, authProvider, gameLaunchProvider, featureFlagProvider, ppwRefreshEventProvider);
    // The assembled object is checked here before it is returned.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public CasinoLobbyProviderDependencies get() {
    // All ten providers resolve left to right on each call, before the module runs. If one throws,
    // the rest are not resolved and no dependencies object is built.
    return providesProviderDependencies(casinoLobbyProvider.get(), productConfigProvider.get(), activeProductConfigProvider.get(), brandConfigProvider.get(), firebaseSetupProvider.get(), multiJackpotFirebaseSetupProvider.get(), authProvider.get(), gameLaunchProvider.get(), featureFlagProvider.get(), ppwRefreshEventProvider.get());
  }
}
