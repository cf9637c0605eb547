package com.jalvolia.mobilebase.common.financialplatform;

import androidx.lifecycle.ViewModel;

/**
 * A utility class to provide a {@link java.util.Map} {@code key} and {@link ViewModel} binding
 * for {@link FinancialPlatformAppViewModel}.
 */
public final class FinancialPlatformAppViewModel_HiltModules {
  private FinancialPlatformAppViewModel_HiltModules() {

  }

  public static abstract class BindsModule {
    private BindsModule() {

    }

    public abstract ViewModel binds(FinancialPlatformAppViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {

    }

    /**
     * This string equals the fully qualified name of FinancialPlatformAppViewModel. If the class
     * is moved or renamed, this string has to change with it.
     */
    public static String provide() {
      return "com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel";
    }
  }
}
