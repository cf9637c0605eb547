/*
 * Creates AuthenticationUtils from an Android Context and ProductInfo through the module's
 * providesAuthenticationUtils. get() resolves the context first and the product info second. The
 * static helper then calls the module and throws NullPointerException on a null result. Nothing is
 * cached between calls.
 */
package com.jalvolia.mobilebase.authentication.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthenticationUtilsFactory implements Provider {
  private final AuthenticationModule module;

  /**
   * Android Context handed straight to the module; this factory does not inspect what kind of
   * context it is.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProductInfo> productInfoProvider;

  public AuthenticationModule_ProvidesAuthenticationUtilsFactory(AuthenticationModule module,
      Provider<Context> contextProvider, Provider<ProductInfo> productInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.productInfoProvider = productInfoProvider;
  }

  public static AuthenticationModule_ProvidesAuthenticationUtilsFactory create(
      AuthenticationModule module, Provider<Context> contextProvider,
      Provider<ProductInfo> productInfoProvider) {
    return new AuthenticationModule_ProvidesAuthenticationUtilsFactory(module, contextProvider, productInfoProvider);
  }

  /**
   * Direct path for callers that hold a Context and ProductInfo; it applies the same null
   * rejection as get().
   */
  public static AuthenticationUtils providesAuthenticationUtils(AuthenticationModule instance,
      Context context, ProductInfo productInfo) {
    AuthenticationUtils utils = instance.providesAuthenticationUtils(context, productInfo);
    Preconditions.checkNotNullFromProvides(utils);
    return utils;
  }

  @Override
  public AuthenticationUtils get() {
    return providesAuthenticationUtils(module, contextProvider.get(), productInfoProvider.get());
  }
}
