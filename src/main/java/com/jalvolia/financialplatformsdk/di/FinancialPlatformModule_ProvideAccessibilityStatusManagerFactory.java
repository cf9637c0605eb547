package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import model.o_2;

import com.jalvolia.financialplatformsdk.accessibility.AccessibilityStatusManager;

import fe.a_2;

/**
 * Wraps the module's provideAccessibilityStatusManager. The Application is fetched on every get(),
 * and the module method alone decides whether the manager is new or shared.
 */
public final class FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory implements a_2<AccessibilityStatusManager> {
  private final FinancialPlatformModule module;

  private final a_2<Application> applicationProvider;

  public FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory(
      FinancialPlatformModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccessibilityStatusManager get() {
    return provideAccessibilityStatusManager(module, applicationProvider.get());
  }

  public static FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory create(
      FinancialPlatformModule module, a_2<Application> applicationProvider) {
    return new FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory(module, applicationProvider);
  }

  public static AccessibilityStatusManager provideAccessibilityStatusManager(
      FinancialPlatformModule instance, Application application) {
    AccessibilityStatusManager manager = instance.provideAccessibilityStatusManager(application);
    // The module's result passes through o_2.f before it is returned, as in every provide method
    // of these module factories.
    o_2.f(manager);
    return manager;
  }
}
