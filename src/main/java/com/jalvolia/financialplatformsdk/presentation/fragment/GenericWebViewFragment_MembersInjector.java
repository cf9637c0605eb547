package com.jalvolia.financialplatformsdk.presentation.fragment;

import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;

import th.t1_2;

/**
 * Sets fpsdkConfigFlow on a GenericWebViewFragment after it has been constructed, so the
 * fragment's constructor cannot use this value.
 */
public final class GenericWebViewFragment_MembersInjector implements ed.a_2<GenericWebViewFragment> {
  private final fe.a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider;

  public GenericWebViewFragment_MembersInjector(
      fe.a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider) {
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
  }

  public static ed.a_2<GenericWebViewFragment> create(
      fe.a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider) {
    return new GenericWebViewFragment_MembersInjector(fpsdkConfigFlowProvider);
  }

  @Override
  public void injectMembers(GenericWebViewFragment instance) {
    // The provider is read on every injection, so each fragment gets whatever the provider returns
    // at that moment.
    injectFpsdkConfigFlow(instance, fpsdkConfigFlowProvider.get());
  }

  public static void injectFpsdkConfigFlow(GenericWebViewFragment instance,
      t1_2<FPSDKConfig> fpsdkConfigFlow) {
    instance.fpsdkConfigFlow = fpsdkConfigFlow;
  }
}
