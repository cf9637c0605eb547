/*
 * Gives MainApplication its Hilt singleton component. The component manager is built with a
 * supplier that creates the component from an ApplicationContextModule wrapping this application.
 * onCreate injects the application's fields through MainApplication_GeneratedInjector before
 * DkApplication's own onCreate runs.
 */
package com.jalvolia.casino;

import com.jalvolia.mobilebase.core.application.DkApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainApplication extends DkApplication implements GeneratedComponentManager {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this)).build();
    }
  });

  private boolean injected = false;

  public final ApplicationComponentManager componentManagerInternal() {
    return componentManager;
  }

  public void hiltInternalInject() {
    if (!injected) {
      // Stops a second injection if hiltInternalInject is called again after onCreate.
      injected = true;
      ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication((MainApplication) this);
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so that DkApplication's startup code sees the injected
    // fields.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }
}
