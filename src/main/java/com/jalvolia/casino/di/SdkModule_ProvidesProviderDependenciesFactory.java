/*
 * Supplies a CasinoLobbyProviderDependencies assembled from ten collaborators: the casino lobby,
 * two product-config providers of different types, brand config, two Firebase setup providers,
 * auth, game launch, feature flags and PPW refresh events. Each is read from its own stored
 * javax.inject Provider whenever get() runs, and the ten values are handed, in constructor order,
 * to the static providesProviderDependencies. That method delegates to SdkModule.INSTANCE and
 * rejects a null result with Preconditions.checkNotNullFromProvides. The providers are fixed at
 * construction, and the factory holds no other state.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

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

import javax.inject.Provider;

public final class SdkModule_ProvidesProviderDependenciesFactory implements Provider<CasinoLobbyProviderDependencies> {
  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  /**
   * Two fields carry product configuration. This one holds the com.jalvolia.xit.gaming.core.init
   * type, while activeProductConfigProvider holds the contract type of the same simple name, and
   * the two cannot be swapped because the types differ.
   */
  private final Provider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> productConfigProvider;

  private final Provider<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider> activeProductConfigProvider;

  private final Provider<com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider> brandConfigProvider;

  /**
   * The plain Firebase setup and the multi-jackpot Firebase setup are separate types with separate
   * providers, resolved one after the other in get().
   */
  private final Provider<com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider> firebaseSetupProvider;

  private final Provider<com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<com.jalvolia.xit.gaming.casino.init.GameLaunchProvider> gameLaunchProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider> ppwRefreshEventProvider;

  /**
   * Parameters arrive in the same order that the static method and get() use. The second and third
   * differ only by package, so a caller wiring this by hand must pass the core.init provider
   * second and the contract provider third; the compiler rejects them swapped.
   */
  public SdkModule_ProvidesProviderDependenciesFactory(
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> productConfigProvider,
      Provider<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider> activeProductConfigProvider,
      Provider<com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider> brandConfigProvider,
      Provider<com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider> firebaseSetupProvider,
      Provider<com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      Provider<AuthProvider> authProvider,
      Provider<com.jalvolia.xit.gaming.casino.init.GameLaunchProvider> gameLaunchProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider> ppwRefreshEventProvider) {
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

  /**
   * Same as the constructor, with the ten providers in the same order.
   */
  public static SdkModule_ProvidesProviderDependenciesFactory create(
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> productConfigProvider,
      Provider<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider> activeProductConfigProvider,
      Provider<com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider> brandConfigProvider,
      Provider<com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider> firebaseSetupProvider,
      Provider<com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      Provider<AuthProvider> authProvider,
      Provider<com.jalvolia.xit.gaming.casino.init.GameLaunchProvider> gameLaunchProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider> ppwRefreshEventProvider) {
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
    // All ten values go to the module unchanged and in parameter order, and how they are combined
    // is decided there.
    CasinoLobbyProviderDependencies instance = SdkModule.INSTANCE.providesProviderDependencies(casinoLobbyProvider, productConfigProvider, activeProductConfigProvider, brandConfigProvider, firebaseSetupProvider, multiJackpotFirebaseSetupProvider, authProvider, gameLaunchProvider, featureFlagProvider, ppwRefreshEventProvider);
    // Throws a NullPointerException if the module returned null, so callers of both this method
    // and get() can rely on a non-null result.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public CasinoLobbyProviderDependencies get() {
    // Ten provider lookups happen on every call, left to right from casinoLobbyProvider to
    // ppwRefreshEventProvider, and an exception from any of them stops the rest so the module is
    // never reached. Nothing is cached, so repeated get() calls repeat all ten lookups and the
    // module call.
    return providesProviderDependencies(casinoLobbyProvider.get(), productConfigProvider.get(), activeProductConfigProvider.get(), brandConfigProvider.get(), firebaseSetupProvider.get(), multiJackpotFirebaseSetupProvider.get(), authProvider.get(), gameLaunchProvider.get(), featureFlagProvider.get(), ppwRefreshEventProvider.get());
  }
}
