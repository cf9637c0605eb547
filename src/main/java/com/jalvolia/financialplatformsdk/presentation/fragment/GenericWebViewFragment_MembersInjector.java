/*
 * Fills the fpsdkConfigFlow field of a GenericWebViewFragment that already exists. injectMembers
 * pulls a StateFlow of FPSDKConfig from the held Provider and hands it to the static setter. Code
 * that already holds a flow can call the setter directly without a provider.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment;

import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;

import kotlinx.coroutines.flow.StateFlow;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class GenericWebViewFragment_MembersInjector implements MembersInjector<GenericWebViewFragment> {
  private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider;

  public GenericWebViewFragment_MembersInjector(
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider) {
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
  }

  public static MembersInjector<GenericWebViewFragment> create(
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider) {
    return new GenericWebViewFragment_MembersInjector(fpsdkConfigFlowProvider);
  }

  @Override
  public void injectMembers(GenericWebViewFragment instance) {
    // Calls get() on each injection, so whether several fragments share one StateFlow depends on
    // how the provider is scoped.
    injectFpsdkConfigFlow(instance, fpsdkConfigFlowProvider.get());
  }

  public static void injectFpsdkConfigFlow(GenericWebViewFragment instance,
      StateFlow<FPSDKConfig> fpsdkConfigFlow) {
    // Writes the field directly, so the field must be accessible from this package.
    instance.fpsdkConfigFlow = fpsdkConfigFlow;
  }
}
