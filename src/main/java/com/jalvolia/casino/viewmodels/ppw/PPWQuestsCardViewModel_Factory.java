/*
 * Creates PPWQuestsCardViewModel instances from six javax.inject.Provider fields covering quests
 * data, user info, a coroutine dispatcher, the casino domain, navigation and tracking. The
 * providers are stored by the constructor or create and are only resolved when get is called. get
 * then forwards the six resolved values to newInstance, which invokes the view model constructor,
 * so each call produces a new view model.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the raw Provider type so get can return PPWQuestsCardViewModel directly; the only
 * state is the six final provider fields.
 */
public final class PPWQuestsCardViewModel_Factory implements Provider {
  private final Provider<CasinoQuestsRepository> casinoQuestsRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CasinoDomainProvider> casinoDomainProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  public PPWQuestsCardViewModel_Factory(
      Provider<CasinoQuestsRepository> casinoQuestsRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    // Stores the providers without resolving them, keeping every lookup lazy until get.
    this.casinoQuestsRepositoryProvider = casinoQuestsRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.casinoDomainProvider = casinoDomainProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  /**
   * Resolves each dependency once per call, in newInstance's parameter order: quests repository,
   * user info repository, dispatcher, domain, navigation manager, tracking. Both lists must change
   * together if the view model constructor changes.
   */
  @Override
  public PPWQuestsCardViewModel get() {
    return newInstance(casinoQuestsRepositoryProvider.get(), userInfoRepositoryProvider.get(), coroutineDispatcherProvider.get(), casinoDomainProvider.get(), navigationManagerProvider.get(), trackingCoordinatorProvider.get());
  }

  public static PPWQuestsCardViewModel_Factory create(
      Provider<CasinoQuestsRepository> casinoQuestsRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new PPWQuestsCardViewModel_Factory(casinoQuestsRepositoryProvider, userInfoRepositoryProvider, coroutineDispatcherProvider, casinoDomainProvider, navigationManagerProvider, trackingCoordinatorProvider);
  }

  public static PPWQuestsCardViewModel newInstance(
      CasinoQuestsRepository casinoQuestsRepository, UserInfoRepository userInfoRepository,
      CoroutineDispatcher coroutineDispatcher, CasinoDomainProvider casinoDomainProvider,
      NavigationManager navigationManager, TrackingCoordinator trackingCoordinator) {
    // Usable directly by callers that already hold all six dependencies, skipping the providers.
    return new PPWQuestsCardViewModel(casinoQuestsRepository, userInfoRepository, coroutineDispatcher, casinoDomainProvider, navigationManager, trackingCoordinator);
  }
}
