package com.jalvolia.casino.core.di;

import android.content.Context;

import model.o_2;

import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;

import fe.a_2;

/**
 * Each get() fetches a Context and asks CasinoCoreModule.INSTANCE for a ResourceHandler. Whether
 * that handler is new or shared is decided there, not here.
 */
public final class CasinoCoreModule_ProvideResourceHandlerFactory implements a_2<ResourceHandler> {
  private final a_2<Context> contextProvider;

  public CasinoCoreModule_ProvideResourceHandlerFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHandler get() {
    return provideResourceHandler(contextProvider.get());
  }

  public static CasinoCoreModule_ProvideResourceHandlerFactory create(
      a_2<Context> contextProvider) {
    return new CasinoCoreModule_ProvideResourceHandlerFactory(contextProvider);
  }

  public static ResourceHandler provideResourceHandler(Context context) {
    ResourceHandler handler = CasinoCoreModule.INSTANCE.provideResourceHandler(context);
    o_2.f(handler);
    return handler;
  }
}
