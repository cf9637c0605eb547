/*
 * Supplies CasinoConfigOverrideViewModel objects without dependencies. create returns the single
 * factory stored in InstanceHolder, which the JVM initializes on first access, and each get
 * returns a new view model through newInstance.
 */
package com.jalvolia.gaming.common.viewmodels;

import javax.inject.Provider;

public final class CasinoConfigOverrideViewModel_Factory implements Provider<CasinoConfigOverrideViewModel> {
  @Override
  public CasinoConfigOverrideViewModel get() {
    return newInstance();
  }

  public static CasinoConfigOverrideViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CasinoConfigOverrideViewModel newInstance() {
    return new CasinoConfigOverrideViewModel();
  }

  public static final class InstanceHolder {
    private static final CasinoConfigOverrideViewModel_Factory INSTANCE = new CasinoConfigOverrideViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
