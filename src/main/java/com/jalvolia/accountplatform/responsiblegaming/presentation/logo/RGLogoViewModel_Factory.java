/*
 * Creates RGLogoViewModel objects. It takes one AccountPageConfig StateFlow from the held Provider
 * and passes it to newInstance(), which calls the view model constructor.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.logo;

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds only the config flow. Each get() creates a new view model over whatever StateFlow the held Provider
 * returns.
 */
public final class RGLogoViewModel_Factory implements Provider<RGLogoViewModel> {
  private final Provider<StateFlow<AccountPageConfig>> accountPageConfigStateFlowProvider;

  public RGLogoViewModel_Factory(
      Provider<StateFlow<AccountPageConfig>> accountPageConfigStateFlowProvider) {
    // Only the provider is stored, and no flow is requested until get().
    this.accountPageConfigStateFlowProvider = accountPageConfigStateFlowProvider;
  }

  public static RGLogoViewModel_Factory create(
      Provider<StateFlow<AccountPageConfig>> accountPageConfigStateFlowProvider) {
    return new RGLogoViewModel_Factory(accountPageConfigStateFlowProvider);
  }

  public static RGLogoViewModel newInstance(
      StateFlow<AccountPageConfig> accountPageConfigStateFlow) {
    // Lets a caller that already holds a flow build the view model without a Provider.
    return new RGLogoViewModel(accountPageConfigStateFlow);
  }

  @Override
  public RGLogoViewModel get() {
    // Exceptions from the provider pass out of get() unchanged.
    return newInstance(accountPageConfigStateFlowProvider.get());
  }
}
