/*
 * Builds AppFirebaseLogger objects from an Android Context. get pulls a Context from the stored
 * provider on each call and passes it to newInstance, which constructs a new logger every time.
 */
package com.jalvolia.casino.firebase.logger;

import android.content.Context;

import javax.inject.Provider;

public final class AppFirebaseLogger_Factory implements Provider<AppFirebaseLogger> {
  private final Provider<Context> contextProvider;

  public AppFirebaseLogger_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppFirebaseLogger get() {
    return newInstance(contextProvider.get());
  }

  public static AppFirebaseLogger_Factory create(Provider<Context> contextProvider) {
    return new AppFirebaseLogger_Factory(contextProvider);
  }

  public static AppFirebaseLogger newInstance(Context context) {
    return new AppFirebaseLogger(context);
  }
}
