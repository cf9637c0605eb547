/*
 * Supplies AccessibilityStatusManager by delegating to FinancialPlatformModule. The module
 * instance is fixed at construction, while the Application comes from a Provider resolved on each
 * get(). The static provideAccessibilityStatusManager runs the module method and refuses a null
 * result, so a caller of get() receives either a non-null manager or an exception.
 */
package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.accessibility.AccessibilityStatusManager;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory implements Provider<AccessibilityStatusManager> {
  private final FinancialPlatformModule module;

  private final Provider<Application> applicationProvider;

  public FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory(
      FinancialPlatformModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccessibilityStatusManager get() {
    return provideAccessibilityStatusManager(module, applicationProvider.get());
  }

  public static FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory create(
      FinancialPlatformModule module, Provider<Application> applicationProvider) {
    return new FinancialPlatformModule_ProvideAccessibilityStatusManagerFactory(module, applicationProvider);
  }

  /**
   * Can be called directly with a module and an Application when no Provider is at hand. A null
   * return from the module surfaces here as a NullPointerException rather than later, where the
   * manager is used.
   */
  public static AccessibilityStatusManager provideAccessibilityStatusManager(
      FinancialPlatformModule instance, Application application) {
    AccessibilityStatusManager manager = instance.provideAccessibilityStatusManager(application);
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned, as in every provide method
    // of these module factories.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
