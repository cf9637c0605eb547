/*
 * Hooks BootstrapActivity into Hilt. The constructor registers a listener so that injection runs
 * once the activity's context is available, and inject uses the activity component, cast to
 * BootstrapActivity_GeneratedInjector, to fill the fields. The component manager is created lazily
 * under a lock and is shared by generatedComponent and componentManager. The default view-model
 * factory is wrapped so Hilt can supply view models.
 */
package com.jalvolia.casino;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalvolia.mobilebase.core.bootstraper.DkBootstrapActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BootstrapActivity extends DkBootstrapActivity implements GeneratedComponentManager {
  /**
   * Declared volatile so the double-checked read in componentManagerInternal sees a fully built
   * manager created on another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BootstrapActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a second inject call, whether from the listener or elsewhere,
      // does nothing.
      injected = true;
      ((BootstrapActivity_GeneratedInjector) generatedComponent()).injectBootstrapActivity((BootstrapActivity) this);
    }
  }
}
