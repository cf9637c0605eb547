package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;

import fe.a_2;

import qh.c0_2;

/**
 * Builds a PPWQuestsCardViewModel from six providers. Dependencies are only resolved inside get().
 */
public final class PPWQuestsCardViewModel_Factory implements a_2 {
  private final a_2<CasinoQuestsRepository> casinoQuestsRepositoryProvider;

  private final a_2<UserInfoRepository> userInfoRepositoryProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  private final a_2<CasinoDomainProvider> casinoDomainProvider;

  private final a_2<NavigationManager> navigationManagerProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * Keeps the providers without calling them. Resolution failures appear on get(), not during
   * construction.
   */
  public PPWQuestsCardViewModel_Factory(
      a_2<CasinoQuestsRepository> casinoQuestsRepositoryProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<CasinoDomainProvider> casinoDomainProvider,
      a_2<NavigationManager> navigationManagerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider) {
    this.casinoQuestsRepositoryProvider = casinoQuestsRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.casinoDomainProvider = casinoDomainProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  /**
   * Resolves all six providers each time and always returns a fresh view model.
   */
  @Override
  public PPWQuestsCardViewModel get() {
    // Evaluated left to right: if one provider throws, the later ones are not called. The order
    // must match the view model constructor.
    return newInstance(casinoQuestsRepositoryProvider.get(), userInfoRepositoryProvider.get(), coroutineDispatcherProvider.get(), casinoDomainProvider.get(), navigationManagerProvider.get(), trackingCoordinatorProvider.get());
  }

  /**
   * Does the same as the constructor.
   */
  public static PPWQuestsCardViewModel_Factory create(
      a_2<CasinoQuestsRepository> casinoQuestsRepositoryProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<CasinoDomainProvider> casinoDomainProvider,
      a_2<NavigationManager> navigationManagerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider) {
    return new PPWQuestsCardViewModel_Factory(casinoQuestsRepositoryProvider, userInfoRepositoryProvider, coroutineDispatcherProvider, casinoDomainProvider, navigationManagerProvider, trackingCoordinatorProvider);
  }

  /**
   * Builds from instances that are already resolved, with no providers involved. This is the path
   * get() takes.
   */
  public static PPWQuestsCardViewModel newInstance(
      CasinoQuestsRepository casinoQuestsRepository, UserInfoRepository userInfoRepository,
      c0_2 coroutineDispatcher, CasinoDomainProvider casinoDomainProvider,
      NavigationManager navigationManager, TrackingCoordinator trackingCoordinator) {
    return new PPWQuestsCardViewModel(casinoQuestsRepository, userInfoRepository, coroutineDispatcher, casinoDomainProvider, navigationManager, trackingCoordinator);
  }
}
