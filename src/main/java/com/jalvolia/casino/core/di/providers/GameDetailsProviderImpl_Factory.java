/*
 * Constructs GameDetailsProviderImpl from five dependencies: game data repository, application
 * data store, authentication manager, navigation manager and orientation manager. Each arrives as
 * a provider stored by the constructor or by create(), and get() resolves all five together before
 * calling newInstance. The argument order in get(), newInstance and the GameDetailsProviderImpl
 * constructor must line up. Adding or reordering a dependency therefore means editing the field
 * list, the constructor, create() and get() together.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.app.managers.datastore.ApplicationDataStore;
import com.jalvolia.gaming.common.utils.OrientationManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;

import javax.inject.Provider;

public final class GameDetailsProviderImpl_Factory implements Provider<GameDetailsProviderImpl> {
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<ApplicationDataStore> appDataStoreProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<OrientationManager> orientationManagerProvider;

  public GameDetailsProviderImpl_Factory(Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<ApplicationDataStore> appDataStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OrientationManager> orientationManagerProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.orientationManagerProvider = orientationManagerProvider;
  }

  @Override
  public GameDetailsProviderImpl get() {
    // Every call resolves all five providers in parameter order and builds a new
    // GameDetailsProviderImpl; this factory caches no instance, so any sharing depends on what the
    // providers return.
    return newInstance(gameDataRepositoryProvider.get(), appDataStoreProvider.get(), authenticationManagerProvider.get(), navigationManagerProvider.get(), orientationManagerProvider.get());
  }

  public static GameDetailsProviderImpl_Factory create(
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<ApplicationDataStore> appDataStoreProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OrientationManager> orientationManagerProvider) {
    return new GameDetailsProviderImpl_Factory(gameDataRepositoryProvider, appDataStoreProvider, authenticationManagerProvider, navigationManagerProvider, orientationManagerProvider);
  }

  public static GameDetailsProviderImpl newInstance(GameDataRepository gameDataRepository,
      ApplicationDataStore appDataStore, AuthenticationManager authenticationManager,
      NavigationManager navigationManager, OrientationManager orientationManager) {
    // All five parameters have distinct types, so a swapped argument fails to compile rather than
    // wiring the wrong dependency silently.
    return new GameDetailsProviderImpl(gameDataRepository, appDataStore, authenticationManager, navigationManager, orientationManager);
  }
}
