/*
 * Maps a DefaultSliderGameStateProvider to the SliderGameStateProvider type through
 * AppModule.INSTANCE.providesSliderGameStateProvider. Code that asks for SliderGameStateProvider
 * receives whatever the module returns for the default.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.DefaultSliderGameStateProvider;
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider;

import javax.inject.Provider;

public final class AppModule_ProvidesSliderGameStateProviderFactory implements Provider {
  /**
   * Despite its name, this field provides the default implementation, not the
   * SliderGameStateProvider this factory returns.
   */
  private final Provider<DefaultSliderGameStateProvider> sliderGameStateProvider;

  public AppModule_ProvidesSliderGameStateProviderFactory(
      Provider<DefaultSliderGameStateProvider> sliderGameStateProvider) {
    this.sliderGameStateProvider = sliderGameStateProvider;
  }

  @Override
  public SliderGameStateProvider get() {
    // The default is fetched again on every call and handed to the module. Nothing is cached.
    return providesSliderGameStateProvider(sliderGameStateProvider.get());
  }

  public static AppModule_ProvidesSliderGameStateProviderFactory create(
      Provider<DefaultSliderGameStateProvider> sliderGameStateProvider) {
    return new AppModule_ProvidesSliderGameStateProviderFactory(sliderGameStateProvider);
  }

  /**
   * The module decides what is returned for the given default; the result is routed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SliderGameStateProvider providesSliderGameStateProvider(
      DefaultSliderGameStateProvider sliderGameStateProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSliderGameStateProvider(sliderGameStateProvider));
  }
}
