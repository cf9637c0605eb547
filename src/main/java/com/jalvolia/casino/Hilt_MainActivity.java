/*
 * Hooks MainActivity into Hilt in the same way as the bootstrap activity. A listener added in
 * either constructor calls inject once the context is available, and inject fills the fields
 * through MainActivity_GeneratedInjector. A lazily built, lock-guarded component manager backs
 * generatedComponent. The class also reports start and stop to ApplicationStateMonitor and keeps a
 * Trace handed in through _nr_setTrace.
 */
package com.jalvolia.casino;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

@Instrumented
public abstract class Hilt_MainActivity extends FragmentActivity implements GeneratedComponentManager, TraceFieldInterface {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MainActivity() {
    _initHiltInternal();
  }

  /**
   * Both constructors call _initHiltInternal; without that call, an instance built through this
   * one would never be injected.
   */
  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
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
          // Checked again inside the lock because another thread may have created the manager
          // between the first check and taking the lock.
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
      // The flag flips first, so repeated inject calls run the component injection at most once
      // per instance.
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  public Trace _nr_trace;

  @Override
  public void onStart() {
    super.onStart();
    // Runs after super.onStart returns, so the monitor hears of the start only after the base
    // class has handled it.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  public void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
      try {
          _nr_trace = trace;
      } catch (Exception e){
      }
  }
}
