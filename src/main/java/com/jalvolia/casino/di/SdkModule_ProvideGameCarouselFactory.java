package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;

import inject.LazyProvider;

/**
 * Returns a GamesEventsProvider, even though the method is named provideGameCarousel. It is built
 * from the game data repository only.
 */
public final class SdkModule_ProvideGameCarouselFactory implements LazyProvider {
  private final LazyProvider<GameDataRepository> gameDataRepositoryProvider;

  public SdkModule_ProvideGameCarouselFactory(
      final LazyProvider<GameDataRepository> gameDataRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
  }

  public static SdkModule_ProvideGameCarouselFactory create(
      final LazyProvider<GameDataRepository> gameDataRepositoryProvider) {
    return new SdkModule_ProvideGameCarouselFactory(gameDataRepositoryProvider);
  }

  /**
   * Static form for callers that already hold the repository. The result is checked by
   * Utils.throwIfNullProvided.
   */
  public static GamesEventsProvider provideGameCarousel(
      final GameDataRepository gameDataRepository) {
    GamesEventsProvider provider = SdkModule.INSTANCE.provideGameCarousel(gameDataRepository);
    Utils.throwIfNullProvided(provider);
    return provider;
  }

  @Override
  public GamesEventsProvider get() {
    return provideGameCarousel(gameDataRepositoryProvider.get());
  }
}
