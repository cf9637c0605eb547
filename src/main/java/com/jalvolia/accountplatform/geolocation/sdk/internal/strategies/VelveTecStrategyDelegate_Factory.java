/*
 * Supplies VelveTecStrategyDelegate objects from an Android Context. get resolves the Context from
 * its provider on every call and passes it through newInstance to the delegate's constructor, so
 * each call returns a new delegate.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a VelveTecStrategyDelegate from a lazily supplied Context. This factory keeps no
 * instance.
 */
public final class VelveTecStrategyDelegate_Factory implements Provider<VelveTecStrategyDelegate> {
  private final Provider<Context> contextProvider;

  public VelveTecStrategyDelegate_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelveTecStrategyDelegate get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Same as the constructor; either path leaves the Context unresolved until get runs.
   */
  public static VelveTecStrategyDelegate_Factory create(Provider<Context> contextProvider) {
    return new VelveTecStrategyDelegate_Factory(contextProvider);
  }

  public static VelveTecStrategyDelegate newInstance(Context context) {
    return new VelveTecStrategyDelegate(context);
  }
}
