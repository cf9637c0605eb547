/*
 * Supplies DefaultSliderGameStateProvider objects that need no dependencies. create returns the
 * single factory in InstanceHolder, which is built when that holder class is first used, and each
 * get or newInstance call constructs a new provider.
 */
package com.jalvolia.xit.gaming.casino.core.init;

import javax.inject.Provider;

public final class DefaultSliderGameStateProvider_Factory implements Provider<DefaultSliderGameStateProvider> {
  @Override
  public DefaultSliderGameStateProvider get() {
    return newInstance();
  }

  public static DefaultSliderGameStateProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultSliderGameStateProvider newInstance() {
    return new DefaultSliderGameStateProvider();
  }

  public static final class InstanceHolder {
    private static final DefaultSliderGameStateProvider_Factory INSTANCE = new DefaultSliderGameStateProvider_Factory();

    private InstanceHolder() {}
  }
}
