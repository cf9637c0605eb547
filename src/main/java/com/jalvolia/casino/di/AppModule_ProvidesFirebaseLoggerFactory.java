/*
 * Supplies a FirebaseLogger by passing the Context from the wrapped provider to
 * AppModule.INSTANCE.providesFirebaseLogger. get() fetches the Context and calls the module again
 * each time.
 */
package com.jalvolia.casino.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger;

import javax.inject.Provider;

public final class AppModule_ProvidesFirebaseLoggerFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFirebaseLoggerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseLogger get() {
    return providesFirebaseLogger(contextProvider.get());
  }

  public static AppModule_ProvidesFirebaseLoggerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesFirebaseLoggerFactory(contextProvider);
  }

  /**
   * Static path that bypasses the provider; the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static FirebaseLogger providesFirebaseLogger(Context context) {
    // Throws NullPointerException when the module yields null, so neither entry point ever hands
    // out a null logger.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFirebaseLogger(context));
  }
}
