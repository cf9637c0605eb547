/*
 * Supplies FinancialPlatformAppViewModel instances by passing the single
 * MBFinancialPlatformManager from its provider to the view model constructor.
 */
package com.jalvolia.mobilebase.common.financialplatform;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinancialPlatformAppViewModel_Factory implements Provider<FinancialPlatformAppViewModel> {
  private final Provider<MBFinancialPlatformManager> financialPlatformManagerProvider;

  public FinancialPlatformAppViewModel_Factory(
      Provider<MBFinancialPlatformManager> financialPlatformManagerProvider) {
    this.financialPlatformManagerProvider = financialPlatformManagerProvider;
  }

  @Override
  public FinancialPlatformAppViewModel get() {
    // The provider is queried on every request, so each new view model gets whatever that provider
    // yields at that moment.
    return newInstance(financialPlatformManagerProvider.get());
  }

  public static FinancialPlatformAppViewModel_Factory create(
      Provider<MBFinancialPlatformManager> financialPlatformManagerProvider) {
    return new FinancialPlatformAppViewModel_Factory(financialPlatformManagerProvider);
  }

  // Builds the view model without a provider, for callers that already hold a manager.
  public static FinancialPlatformAppViewModel newInstance(
      MBFinancialPlatformManager financialPlatformManager) {
    return new FinancialPlatformAppViewModel(financialPlatformManager);
  }
}
