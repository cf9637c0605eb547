/*
 * Creates APSessionLaunchRepo objects that need no dependencies. The factory holds no state, so
 * create returns one shared factory kept in the nested InstanceHolder.
 */
package com.jalvolia.accountplatform.authentication.domain.repository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class APSessionLaunchRepo_Factory implements Provider<APSessionLaunchRepo> {
  @Override
  public APSessionLaunchRepo get() {
    return newInstance();
  }

  public static APSessionLaunchRepo_Factory create() {
    return InstanceHolder.instance();
  }

  public static APSessionLaunchRepo newInstance() {
    return new APSessionLaunchRepo();
  }

  // The JVM initialises this holder only when instance is first called, so the shared factory is
  // created lazily and exactly once.
  public static final class InstanceHolder {
    private static final APSessionLaunchRepo_Factory INSTANCE = new APSessionLaunchRepo_Factory();

    public static APSessionLaunchRepo_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
