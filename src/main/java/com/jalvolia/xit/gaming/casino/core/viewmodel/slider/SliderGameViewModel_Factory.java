package com.jalvolia.xit.gaming.casino.core.viewmodel.slider;

import com.jalvolia.xit.gaming.casino.core.manager.SliderGameManager;

import inject.LazyProvider;

/**
 * Each get() yields a new SliderGameViewModel. The manager comes from its provider at that moment
 * rather than when the factory is built.
 */
public final class SliderGameViewModel_Factory implements LazyProvider {
  private final LazyProvider<SliderGameManager> managerProvider;

  public SliderGameViewModel_Factory(LazyProvider<SliderGameManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static SliderGameViewModel_Factory create(
      LazyProvider<SliderGameManager> managerProvider) {
    return new SliderGameViewModel_Factory(managerProvider);
  }

  public static SliderGameViewModel newInstance(SliderGameManager manager) {
    return new SliderGameViewModel(manager);
  }

  @Override
  public SliderGameViewModel get() {
    return newInstance(managerProvider.get());
  }
}
