package com.jalvolia.mobilebase.common.financialplatform;

import inject.LazyProvider;

/**
 * Supplies FinancialPlatformAppViewModel instances. The platform manager is read from its provider
 * on each get(), so each view model receives whatever the provider returns at that moment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinancialPlatformAppViewModel_Factory implements LazyProvider<FinancialPlatformAppViewModel> {
  private final LazyProvider<MBFinancialPlatformManager> financialPlatformManagerProvider;

  public FinancialPlatformAppViewModel_Factory(
      LazyProvider<MBFinancialPlatformManager> financialPlatformManagerProvider) {
    this.financialPlatformManagerProvider = financialPlatformManagerProvider;
  }

  @Override
  public FinancialPlatformAppViewModel get() {
    return newInstance(financialPlatformManagerProvider.get());
  }

  public static FinancialPlatformAppViewModel_Factory create(
      LazyProvider<MBFinancialPlatformManager> financialPlatformManagerProvider) {
    return new FinancialPlatformAppViewModel_Factory(financialPlatformManagerProvider);
  }

  public static FinancialPlatformAppViewModel newInstance(
      MBFinancialPlatformManager financialPlatformManager) {
    return new FinancialPlatformAppViewModel(financialPlatformManager);
  }
}
