/*
 * Fills secureBrowserManager and showGenericWebViewFragmentUseCase on a
 * SecureWithdrawalWebViewFragment that was created elsewhere. injectMembers takes one value from
 * each provider and passes it to the matching static setter, and the setters can also be called
 * alone with values obtained another way. Until injectMembers runs, the fragment holds none of the
 * injected values, so fragment code that uses these fields must run after injection.
 */
package com.jalvolia.financialplatformsdk.withdrawal.fragment;

import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SecureWithdrawalWebViewFragment_MembersInjector implements MembersInjector<SecureWithdrawalWebViewFragment> {
  private final Provider<SecureBrowserManager> secureBrowserManagerProvider;

  private final Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider;

  public SecureWithdrawalWebViewFragment_MembersInjector(
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.showGenericWebViewFragmentUseCaseProvider = showGenericWebViewFragmentUseCaseProvider;
  }

  public static MembersInjector<SecureWithdrawalWebViewFragment> create(
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    return new SecureWithdrawalWebViewFragment_MembersInjector(secureBrowserManagerProvider, showGenericWebViewFragmentUseCaseProvider);
  }

  @Override
  public void injectMembers(SecureWithdrawalWebViewFragment instance) {
    // The browser manager is set first and the use case second. A provider that throws on the
    // second call leaves only the first field filled.
    injectSecureBrowserManager(instance, secureBrowserManagerProvider.get());
    injectShowGenericWebViewFragmentUseCase(instance, showGenericWebViewFragmentUseCaseProvider.get());
  }

  public static void injectSecureBrowserManager(SecureWithdrawalWebViewFragment instance,
      SecureBrowserManager secureBrowserManager) {
    // Direct field write, so the field must be accessible from this package.
    instance.secureBrowserManager = secureBrowserManager;
  }

  public static void injectShowGenericWebViewFragmentUseCase(
      SecureWithdrawalWebViewFragment instance,
      ShowGenericWebViewFragmentUseCase showGenericWebViewFragmentUseCase) {
    // Replaces any value already in the field. Injecting twice keeps only the last value.
    instance.showGenericWebViewFragmentUseCase = showGenericWebViewFragmentUseCase;
  }
}
