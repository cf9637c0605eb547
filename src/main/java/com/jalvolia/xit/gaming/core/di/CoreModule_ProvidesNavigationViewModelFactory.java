/*
 * Supplies a NavigationViewModel by resolving the gaming core NavigationManager from its provider
 * and passing it to CoreModule.INSTANCE. get() delegates to the static
 * providesNavigationViewModel, which checks the module's result for null.
 */
package com.jalvolia.xit.gaming.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.core.navigation.NavigationManager;
import com.jalvolia.xit.gaming.core.navigation.NavigationViewModel;

import javax.inject.Provider;

public final class CoreModule_ProvidesNavigationViewModelFactory implements Provider {
  private final Provider<NavigationManager> navigationManagerProvider;

  public CoreModule_ProvidesNavigationViewModelFactory(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Each get() resolves the manager again and asks the module for a view model; this factory
    // caches neither of them.
    return providesNavigationViewModel(navigationManagerProvider.get());
  }

  public static CoreModule_ProvidesNavigationViewModelFactory create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new CoreModule_ProvidesNavigationViewModelFactory(navigationManagerProvider);
  }

  public static NavigationViewModel providesNavigationViewModel(
      NavigationManager navigationManager) {
    NavigationViewModel viewModel = CoreModule.INSTANCE.providesNavigationViewModel(navigationManager);
    Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }
}
