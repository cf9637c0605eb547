package com.jalvolia.xit.gaming.core.di;

import model.o_2;

import com.jalvolia.xit.gaming.core.navigation.NavigationManager;
import com.jalvolia.xit.gaming.core.navigation.NavigationViewModel;

import fe.a_2;

/**
 * Builds the NavigationViewModel from the gaming core NavigationManager, the same type that
 * CoreModule_ProvidesNavigationManagerFactory returns.
 */
public final class CoreModule_ProvidesNavigationViewModelFactory implements a_2 {
  private final a_2<NavigationManager> navigationManagerProvider;

  public CoreModule_ProvidesNavigationViewModelFactory(
      a_2<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Looks up the manager again on each get(); no view model is kept here.
    return providesNavigationViewModel(navigationManagerProvider.get());
  }

  public static CoreModule_ProvidesNavigationViewModelFactory create(
      a_2<NavigationManager> navigationManagerProvider) {
    return new CoreModule_ProvidesNavigationViewModelFactory(navigationManagerProvider);
  }

  public static NavigationViewModel providesNavigationViewModel(
      NavigationManager navigationManager) {
    NavigationViewModel viewModel = CoreModule.INSTANCE.providesNavigationViewModel(navigationManager);
    o_2.f(viewModel);
    return viewModel;
  }
}
