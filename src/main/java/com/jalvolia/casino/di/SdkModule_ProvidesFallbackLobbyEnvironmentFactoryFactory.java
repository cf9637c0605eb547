/*
 * Supplies a FallbackLobbyEnvironmentFactory, itself a factory object, built by SdkModule.INSTANCE
 * from the fallback lobby repository, the casino lobby provider and the brand config. The three
 * inputs are held as Providers and resolved only inside get, which passes them to the static
 * providesFallbackLobbyEnvironmentFactory. That method null-checks what the module returns before
 * handing it back. No instance is kept here, so each get produces a new module call.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository;
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.FallbackLobbyEnvironmentFactory;

import javax.inject.Provider;

public final class SdkModule_ProvidesFallbackLobbyEnvironmentFactoryFactory implements Provider<FallbackLobbyEnvironmentFactory> {
  private final Provider<FallbackLobbyRepository> fallbackLobbyRepositoryProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Only records the three providers; nothing is resolved at construction.
   */
  public SdkModule_ProvidesFallbackLobbyEnvironmentFactoryFactory(
      Provider<FallbackLobbyRepository> fallbackLobbyRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.fallbackLobbyRepositoryProvider = fallbackLobbyRepositoryProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  /**
   * Mirrors the constructor's parameters and their order.
   */
  public static SdkModule_ProvidesFallbackLobbyEnvironmentFactoryFactory create(
      Provider<FallbackLobbyRepository> fallbackLobbyRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    return new SdkModule_ProvidesFallbackLobbyEnvironmentFactoryFactory(fallbackLobbyRepositoryProvider, casinoLobbyProvider, brandConfigProvider);
  }

  /**
   * Static so resolved dependencies can be passed straight in. The module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FallbackLobbyEnvironmentFactory providesFallbackLobbyEnvironmentFactory(
      FallbackLobbyRepository fallbackLobbyRepository, CasinoLobbyProvider casinoLobbyProvider,
      BrandConfigProvider brandConfigProvider) {
    FallbackLobbyEnvironmentFactory factory = SdkModule.INSTANCE.providesFallbackLobbyEnvironmentFactory(fallbackLobbyRepository, casinoLobbyProvider, brandConfigProvider);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  @Override
  public FallbackLobbyEnvironmentFactory get() {
    // Left-to-right evaluation resolves the repository first and the brand config last; an
    // exception from one provider skips the providers after it.
    return providesFallbackLobbyEnvironmentFactory(fallbackLobbyRepositoryProvider.get(), casinoLobbyProvider.get(), brandConfigProvider.get());
  }
}
