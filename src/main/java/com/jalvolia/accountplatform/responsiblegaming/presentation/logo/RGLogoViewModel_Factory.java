package com.jalvolia.accountplatform.responsiblegaming.presentation.logo;

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;

import fe.a_2;

import th.t1_2;

/**
 * Holds only the config flow. Each get() creates a new view model over whatever t1_2 the held a_2
 * returns.
 */
public final class RGLogoViewModel_Factory implements a_2<RGLogoViewModel> {
  private final a_2<t1_2<AccountPageConfig>> accountPageConfigStateFlowProvider;

  public RGLogoViewModel_Factory(
      a_2<t1_2<AccountPageConfig>> accountPageConfigStateFlowProvider) {
    this.accountPageConfigStateFlowProvider = accountPageConfigStateFlowProvider;
  }

  public static RGLogoViewModel_Factory create(
      a_2<t1_2<AccountPageConfig>> accountPageConfigStateFlowProvider) {
    return new RGLogoViewModel_Factory(accountPageConfigStateFlowProvider);
  }

  /**
   * Static, for building the view model directly from an existing flow.
   */
  public static RGLogoViewModel newInstance(
      t1_2<AccountPageConfig> accountPageConfigStateFlow) {
    return new RGLogoViewModel(accountPageConfigStateFlow);
  }

  @Override
  public RGLogoViewModel get() {
    return newInstance(accountPageConfigStateFlowProvider.get());
  }
}
