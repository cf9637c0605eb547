/*
 * Fills the five dependency fields of a SecureDepositWebViewFragment that already exists; it does
 * not create the fragment. The five Providers are captured once, through the constructor or
 * create. Each call to injectMembers then asks every Provider for a value and hands it to the
 * matching static inject method, which writes straight into the fragment's field. Because those
 * writes are direct field assignments from this class, the fragment's target fields cannot be
 * private.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment;

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler;
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SecureDepositWebViewFragment_MembersInjector implements MembersInjector<SecureDepositWebViewFragment> {
  /**
   * This provider yields a StateFlow of FPSDKConfig, and that wrapper, not an FPSDKConfig value, is
   * what lands in the fragment's field.
   */
  private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigProvider;

  private final Provider<SecureDepositErrorHandler> errorHandlerProvider;

  private final Provider<SecureDepositUrlLoadingHandler> urlLoadingHandlerProvider;

  private final Provider<SecureBrowserManager> secureBrowserManagerProvider;

  private final Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider;

  public SecureDepositWebViewFragment_MembersInjector(
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigProvider,
      Provider<SecureDepositErrorHandler> errorHandlerProvider,
      Provider<SecureDepositUrlLoadingHandler> urlLoadingHandlerProvider,
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    this.fpsdkConfigProvider = fpsdkConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.urlLoadingHandlerProvider = urlLoadingHandlerProvider;
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.showGenericWebViewFragmentUseCaseProvider = showGenericWebViewFragmentUseCaseProvider;
  }

  /**
   * Does nothing beyond calling the constructor. All five Provider parameters have distinct type
   * arguments, so passing them in the wrong order fails to compile.
   */
  public static MembersInjector<SecureDepositWebViewFragment> create(
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigProvider,
      Provider<SecureDepositErrorHandler> errorHandlerProvider,
      Provider<SecureDepositUrlLoadingHandler> urlLoadingHandlerProvider,
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    return new SecureDepositWebViewFragment_MembersInjector(fpsdkConfigProvider, errorHandlerProvider, urlLoadingHandlerProvider, secureBrowserManagerProvider, showGenericWebViewFragmentUseCaseProvider);
  }

  @Override
  public void injectMembers(SecureDepositWebViewFragment instance) {
    // Each Provider is resolved just before its own field is written. If any get() throws, the
    // fields set above it stay set and the ones below stay unset. Whether a call yields a fresh
    // object or a shared one depends on how each Provider was bound, not on this class.
    injectFpsdkConfig(instance, fpsdkConfigProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectUrlLoadingHandler(instance, urlLoadingHandlerProvider.get());
    injectSecureBrowserManager(instance, secureBrowserManagerProvider.get());
    injectShowGenericWebViewFragmentUseCase(instance, showGenericWebViewFragmentUseCaseProvider.get());
  }

  /**
   * Each static inject method writes exactly one field and reads nothing else. Code that builds
   * the fragment by hand can therefore set a single dependency, for example a test double for the
   * error handler, without going through injectMembers.
   */
  public static void injectFpsdkConfig(SecureDepositWebViewFragment instance,
      StateFlow<FPSDKConfig> fpsdkConfig) {
    // The flow reference itself is stored. Whatever the fragment later reads from it is the flow's
    // value at that moment, not a value captured at injection time.
    instance.fpsdkConfig = fpsdkConfig;
  }

  public static void injectErrorHandler(SecureDepositWebViewFragment instance,
      SecureDepositErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectUrlLoadingHandler(SecureDepositWebViewFragment instance,
      SecureDepositUrlLoadingHandler urlLoadingHandler) {
    instance.urlLoadingHandler = urlLoadingHandler;
  }

  public static void injectSecureBrowserManager(SecureDepositWebViewFragment instance,
      SecureBrowserManager secureBrowserManager) {
    instance.secureBrowserManager = secureBrowserManager;
  }

  public static void injectShowGenericWebViewFragmentUseCase(SecureDepositWebViewFragment instance,
      ShowGenericWebViewFragmentUseCase showGenericWebViewFragmentUseCase) {
    instance.showGenericWebViewFragmentUseCase = showGenericWebViewFragmentUseCase;
  }
}
