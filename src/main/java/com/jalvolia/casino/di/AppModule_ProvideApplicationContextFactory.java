/*
 * Supplies the application Context by passing the Context from the wrapped provider to
 * AppModule.INSTANCE.provideApplicationContext and rejecting a null result.
 */
package com.jalvolia.casino.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationContextFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideApplicationContextFactory(contextProvider);
  }

  public static Context provideApplicationContext(Context context) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException when the module returns
    // null, so callers of get() and of this static method never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationContext(context));
  }
}
