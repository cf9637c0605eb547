package com.jalvolia.financialplatformsdk.deposit.fragment;

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler;
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import dagger.MembersInjector;

import fe.a_2;

import th.t1_2;

/**
 * Fills five fields of a SecureDepositWebViewFragment that already exists; it never constructs the
 * fragment itself.
 */
public final class SecureDepositWebViewFragment_MembersInjector implements MembersInjector<SecureDepositWebViewFragment> {
  /**
   * This provider yields a t1_2 of FPSDKConfig, and that wrapper, not an FPSDKConfig value, is
   * what lands in the fragment's field.
   */
  private final a_2<t1_2<FPSDKConfig>> fpsdkConfigProvider;

  private final a_2<SecureDepositErrorHandler> errorHandlerProvider;

  private final a_2<SecureDepositUrlLoadingHandler> urlLoadingHandlerProvider;

  private final a_2<SecureBrowserManager> secureBrowserManagerProvider;

  private final a_2<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider;

  public SecureDepositWebViewFragment_MembersInjector(
      a_2<t1_2<FPSDKConfig>> fpsdkConfigProvider,
      a_2<SecureDepositErrorHandler> errorHandlerProvider,
      a_2<SecureDepositUrlLoadingHandler> urlLoadingHandlerProvider,
      a_2<SecureBrowserManager> secureBrowserManagerProvider,
      a_2<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    this.fpsdkConfigProvider = fpsdkConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.urlLoadingHandlerProvider = urlLoadingHandlerProvider;
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.showGenericWebViewFragmentUseCaseProvider = showGenericWebViewFragmentUseCaseProvider;
  }

  public static MembersInjector<SecureDepositWebViewFragment> create(
      a_2<t1_2<FPSDKConfig>> fpsdkConfigProvider,
      a_2<SecureDepositErrorHandler> errorHandlerProvider,
      a_2<SecureDepositUrlLoadingHandler> urlLoadingHandlerProvider,
      a_2<SecureBrowserManager> secureBrowserManagerProvider,
      a_2<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    return new SecureDepositWebViewFragment_MembersInjector(fpsdkConfigProvider, errorHandlerProvider, urlLoadingHandlerProvider, secureBrowserManagerProvider, showGenericWebViewFragmentUseCaseProvider);
  }

  @Override
  public void injectMembers(SecureDepositWebViewFragment instance) {
    // Each provider's get() runs once per call, in this order. If one throws, the fields set
    // before it stay set and the later ones keep their previous values.
    injectFpsdkConfig(instance, fpsdkConfigProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectUrlLoadingHandler(instance, urlLoadingHandlerProvider.get());
    injectSecureBrowserManager(instance, secureBrowserManagerProvider.get());
    injectShowGenericWebViewFragmentUseCase(instance, showGenericWebViewFragmentUseCaseProvider.get());
  }

  /**
   * The static setters can set one field without touching the other providers. injectMembers
   * routes every field through them.
   */
  public static void injectFpsdkConfig(SecureDepositWebViewFragment instance,
      t1_2<FPSDKConfig> fpsdkConfig) {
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
