package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.init.DefaultSliderGameStateProvider;
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider;

import inject.LazyProvider;

/**
 * Asks for the concrete DefaultSliderGameStateProvider and yields the SliderGameStateProvider
 * type, so consumers depend only on that type.
 */
public final class AppModule_ProvidesSliderGameStateProviderFactory implements LazyProvider {
  private final LazyProvider<DefaultSliderGameStateProvider> sliderGameStateProvider;

  public AppModule_ProvidesSliderGameStateProviderFactory(
      LazyProvider<DefaultSliderGameStateProvider> sliderGameStateProvider) {
    this.sliderGameStateProvider = sliderGameStateProvider;
  }

  @Override
  public SliderGameStateProvider get() {
    return providesSliderGameStateProvider(sliderGameStateProvider.get());
  }

  public static AppModule_ProvidesSliderGameStateProviderFactory create(
      LazyProvider<DefaultSliderGameStateProvider> sliderGameStateProvider) {
    return new AppModule_ProvidesSliderGameStateProviderFactory(sliderGameStateProvider);
  }

  /**
   * The module decides what is returned for the given default; the result is routed through
   * Utils.throwIfNullProvided.
   */
  public static SliderGameStateProvider providesSliderGameStateProvider(
      DefaultSliderGameStateProvider sliderGameStateProvider) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.providesSliderGameStateProvider(sliderGameStateProvider));
  }
}
