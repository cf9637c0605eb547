package com.jalvolia.mobilebase.authentication.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils;

import inject.LazyProvider;

/**
 * Supplies AuthenticationUtils from a Context and ProductInfo. The repository factory resolves
 * this type on each of its own get() calls, so without scoping each repository triggers a new
 * module call here.
 */
public final class AuthenticationModule_ProvidesAuthenticationUtilsFactory implements LazyProvider {
  private final AuthenticationModule module;

  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<ProductInfo> productInfoProvider;

  public AuthenticationModule_ProvidesAuthenticationUtilsFactory(AuthenticationModule module,
      LazyProvider<Context> contextProvider, LazyProvider<ProductInfo> productInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.productInfoProvider = productInfoProvider;
  }

  public static AuthenticationModule_ProvidesAuthenticationUtilsFactory create(
      AuthenticationModule module, LazyProvider<Context> contextProvider,
      LazyProvider<ProductInfo> productInfoProvider) {
    return new AuthenticationModule_ProvidesAuthenticationUtilsFactory(module, contextProvider, productInfoProvider);
  }

  public static AuthenticationUtils providesAuthenticationUtils(AuthenticationModule instance,
      Context context, ProductInfo productInfo) {
    AuthenticationUtils utils = instance.providesAuthenticationUtils(context, productInfo);
    Utils.checkNotNull(utils);
    return utils;
  }

  @Override
  public AuthenticationUtils get() {
    // Context is resolved before ProductInfo, and both on every call.
    return providesAuthenticationUtils(module, contextProvider.get(), productInfoProvider.get());
  }
}
