/*
 * Supplies OrientationManager objects without dependencies: create returns one shared factory held
 * by InstanceHolder, and each get builds a new OrientationManager through newInstance.
 */
package com.jalvolia.gaming.common.utils;

import javax.inject.Provider;

public final class OrientationManager_Factory implements Provider<OrientationManager> {
  @Override
  public OrientationManager get() {
    return newInstance();
  }

  public static OrientationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrientationManager newInstance() {
    return new OrientationManager();
  }

  public static final class InstanceHolder {
    private static final OrientationManager_Factory INSTANCE = new OrientationManager_Factory();

    private InstanceHolder() {
    }
  }
}
