/*
 * Builds CasinoCreditViewModel instances from two javax.inject Providers, one for game launching
 * and one for the multi-jackpot repository. The providers are fixed at construction, by the
 * constructor or by create. get resolves them, launch provider first, and passes the results to
 * newInstance, which calls the view model constructor.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider;

import javax.inject.Provider;

public final class CasinoCreditViewModel_Factory implements Provider {
  private final Provider<GameLaunchProvider> gameLaunchProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  public CasinoCreditViewModel_Factory(Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.gameLaunchProvider = gameLaunchProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  /**
   * A new view model comes back on every call; any sharing of the launch provider or the
   * repository between view models depends on how their providers are scoped.
   */
  @Override
  public CasinoCreditViewModel get() {
    return newInstance(gameLaunchProvider.get(), multiJackpotRepositoryProvider.get());
  }

  public static CasinoCreditViewModel_Factory create(
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new CasinoCreditViewModel_Factory(gameLaunchProvider, multiJackpotRepositoryProvider);
  }

  public static CasinoCreditViewModel newInstance(GameLaunchProvider gameLaunchProvider,
      MultiJackpotRepository multiJackpotRepository) {
    return new CasinoCreditViewModel(gameLaunchProvider, multiJackpotRepository);
  }
}
