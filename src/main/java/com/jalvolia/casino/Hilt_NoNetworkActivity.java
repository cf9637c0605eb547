/*
 * Hooks NoNetworkActivity into Hilt. A listener registered in the constructor calls inject when
 * the activity's context becomes available, and inject fills the fields through the
 * NoNetworkActivity_GeneratedInjector taken from the activity component. That component comes from
 * a manager built on first use under componentManagerLock. getDefaultViewModelProviderFactory
 * wraps the base factory so Hilt can supply view models.
 */
package com.jalvolia.casino;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalvolia.mobilebase.core.bootstraper.DkNoNetworkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NoNetworkActivity extends DkNoNetworkActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_NoNetworkActivity() {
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
    // The unlocked check skips the lock once the manager exists, and the second check inside the
    // lock stops two threads from each creating one.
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
      // Set before the injection call, so a repeat call from the listener or from any caller does
      // nothing.
      injected = true;
      ((NoNetworkActivity_GeneratedInjector) generatedComponent()).injectNoNetworkActivity((NoNetworkActivity) this);
    }
  }
}
