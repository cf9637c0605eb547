/*
 * Creates GLGWTestPageViewModel instances for dependency injection. It keeps three providers, for
 * the dynamic categories repository, the game data repository and the events provider. On every
 * get() it resolves all three and passes them to newInstance, which calls the view model
 * constructor, so each call produces a separate view model.
 */
package com.jalvolia.casino.testviews;

import com.jalvolia.xit.gaming.casino.core.init.GLGWEventsProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository;
import javax.inject.Provider;

public final class GLGWTestPageViewModel_Factory implements Provider {
  private final Provider<DynamicCategoriesRepository> dynamicCategoriesRepositoryProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  /**
   * Holds a GLGWEventsProvider provider despite the handler wording in its name. Its value becomes
   * the view model's third constructor argument.
   */
  private final Provider<GLGWEventsProvider> glgwEventsHandlerProvider;

  public GLGWTestPageViewModel_Factory(Provider<DynamicCategoriesRepository> dynamicCategoriesRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<GLGWEventsProvider> glgwEventsHandlerProvider) {
    this.dynamicCategoriesRepositoryProvider = dynamicCategoriesRepositoryProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.glgwEventsHandlerProvider = glgwEventsHandlerProvider;
  }

  @Override
  public GLGWTestPageViewModel get() {
    // The three lookups run in argument order on every call, and the result is not cached.
    return newInstance(dynamicCategoriesRepositoryProvider.get(), gameDataRepositoryProvider.get(), glgwEventsHandlerProvider.get());
  }

  public static GLGWTestPageViewModel_Factory create(Provider<DynamicCategoriesRepository> dynamicCategoriesRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<GLGWEventsProvider> glgwEventsHandlerProvider) {
    return new GLGWTestPageViewModel_Factory(dynamicCategoriesRepositoryProvider, gameDataRepositoryProvider, glgwEventsHandlerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. get() delegates here so
   * both construction paths stay identical.
   */
  public static GLGWTestPageViewModel newInstance(
      DynamicCategoriesRepository dynamicCategoriesRepository,
      GameDataRepository gameDataRepository, GLGWEventsProvider glgwEventsHandler) {
    return new GLGWTestPageViewModel(dynamicCategoriesRepository, gameDataRepository, glgwEventsHandler);
  }
}
