/*
 * Builds SliderVisibilityViewModel objects, which take no dependencies, through a single shared
 * factory kept in InstanceHolder. create returns that factory, and each get call goes through
 * newInstance to construct a new view model.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider;

import javax.inject.Provider;

public final class SliderVisibilityViewModel_Factory implements Provider {
  @Override
  public SliderVisibilityViewModel get() {
    return newInstance();
  }

  public static SliderVisibilityViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SliderVisibilityViewModel newInstance() {
    return new SliderVisibilityViewModel();
  }

  /**
   * The factory holds no state, so one instance serves all callers, and the holder class creates
   * it on first use.
   */
  public static final class InstanceHolder {
    private static final SliderVisibilityViewModel_Factory INSTANCE = new SliderVisibilityViewModel_Factory();

    public static SliderVisibilityViewModel_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
