/*
 * Supplies IsSliderEnabledUseCase objects that need no dependencies. create returns the one shared
 * factory held by InstanceHolder, built when that holder is first used, while get and newInstance
 * build a new use case on each call.
 */
package com.jalvolia.xit.gaming.casino.core.domain.usecase;

import javax.inject.Provider;

public final class IsSliderEnabledUseCase_Factory implements Provider<IsSliderEnabledUseCase> {
  @Override
  public IsSliderEnabledUseCase get() {
    return newInstance();
  }

  public static IsSliderEnabledUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsSliderEnabledUseCase newInstance() {
    return new IsSliderEnabledUseCase();
  }

  public static final class InstanceHolder {
    private static final IsSliderEnabledUseCase_Factory INSTANCE = new IsSliderEnabledUseCase_Factory();

    private InstanceHolder() {}
  }
}
