package com.jalvolia.casino.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger;

import inject.LazyProvider;

/**
 * Factory for FirebaseLogger; it needs only a Context, resolved on each get() rather than at
 * construction.
 */
public final class AppModule_ProvidesFirebaseLoggerFactory implements LazyProvider {
  private final LazyProvider<Context> contextProvider;

  public AppModule_ProvidesFirebaseLoggerFactory(LazyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseLogger get() {
    return providesFirebaseLogger(contextProvider.get());
  }

  public static AppModule_ProvidesFirebaseLoggerFactory create(
      LazyProvider<Context> contextProvider) {
    return new AppModule_ProvidesFirebaseLoggerFactory(contextProvider);
  }

  /**
   * Static path that bypasses the provider; the result passes through Utils.throwIfNullProvided.
   */
  public static FirebaseLogger providesFirebaseLogger(Context context) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.providesFirebaseLogger(context));
  }
}
