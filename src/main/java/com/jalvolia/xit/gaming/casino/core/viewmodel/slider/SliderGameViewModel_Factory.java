/*
 * Creates SliderGameViewModel instances for dependency injection from a stored provider of
 * SliderGameManager. get fetches the manager and passes it to newInstance, which calls the view
 * model constructor.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider;

import com.jalvolia.xit.gaming.casino.core.manager.SliderGameManager;

import javax.inject.Provider;

public final class SliderGameViewModel_Factory implements Provider {
  private final Provider<SliderGameManager> managerProvider;

  public SliderGameViewModel_Factory(Provider<SliderGameManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static SliderGameViewModel_Factory create(
      Provider<SliderGameManager> managerProvider) {
    return new SliderGameViewModel_Factory(managerProvider);
  }

  public static SliderGameViewModel newInstance(SliderGameManager manager) {
    return new SliderGameViewModel(manager);
  }

  /**
   * Builds a new view model on each call, using whatever manager the stored provider returns at
   * that moment.
   */
  @Override
  public SliderGameViewModel get() {
    return newInstance(managerProvider.get());
  }
}
