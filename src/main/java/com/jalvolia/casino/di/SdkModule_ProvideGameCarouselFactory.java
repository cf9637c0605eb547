/*
 * Supplies a GamesEventsProvider by handing a GameDataRepository to
 * SdkModule.INSTANCE.provideGameCarousel. The class and method names speak of a game carousel, but
 * the value returned is typed GamesEventsProvider. get() resolves the repository provider on every
 * call and delegates to the static method, so nothing is kept between calls.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;

import javax.inject.Provider;

public final class SdkModule_ProvideGameCarouselFactory implements Provider {
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  public SdkModule_ProvideGameCarouselFactory(
      final Provider<GameDataRepository> gameDataRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
  }

  public static SdkModule_ProvideGameCarouselFactory create(
      final Provider<GameDataRepository> gameDataRepositoryProvider) {
    return new SdkModule_ProvideGameCarouselFactory(gameDataRepositoryProvider);
  }

  /**
   * Static form for callers that already hold the repository. The result is checked by
   * Preconditions.checkNotNullFromProvides.
   */
  public static GamesEventsProvider provideGameCarousel(
      final GameDataRepository gameDataRepository) {
    GamesEventsProvider provider = SdkModule.INSTANCE.provideGameCarousel(gameDataRepository);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  @Override
  public GamesEventsProvider get() {
    return provideGameCarousel(gameDataRepositoryProvider.get());
  }
}
