/*
 * Produces a ResourceHandler by fetching a Context from the stored provider and passing it to
 * CasinoCoreModule.INSTANCE.provideResourceHandler. The result is checked for null before it is
 * returned.
 */
package com.jalvolia.casino.core.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvideResourceHandlerFactory implements Provider<ResourceHandler> {
  private final Provider<Context> contextProvider;

  public CasinoCoreModule_ProvideResourceHandlerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHandler get() {
    // Fetches a Context on every call, so whether a handler is reused depends on the module and on
    // any scope wrapped around this provider.
    return provideResourceHandler(contextProvider.get());
  }

  public static CasinoCoreModule_ProvideResourceHandlerFactory create(
      Provider<Context> contextProvider) {
    return new CasinoCoreModule_ProvideResourceHandlerFactory(contextProvider);
  }

  public static ResourceHandler provideResourceHandler(Context context) {
    ResourceHandler handler = CasinoCoreModule.INSTANCE.provideResourceHandler(context);
    // Turns a null handler from the module into an immediate NullPointerException.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
