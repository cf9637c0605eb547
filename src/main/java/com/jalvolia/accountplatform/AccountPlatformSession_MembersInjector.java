/*
 * Fills the two use-case fields of an AccountPlatformSession that has already been constructed.
 * injectMembers takes one value from each provider and assigns it through the static inject
 * methods, the launch use case first and the authentication use case second. The static methods
 * can also set a single field on their own.
 */
package com.jalvolia.accountplatform;

import com.jalvolia.accountplatform.authentication.domain.usecase.APSessionLaunchUseCase;
import com.jalvolia.accountplatform.authentication.domain.usecase.AuthenticationUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountPlatformSession_MembersInjector implements MembersInjector<AccountPlatformSession> {
    private final Provider<APSessionLaunchUseCase> apSessionLaunchUseCaseProvider;
    private final Provider<AuthenticationUseCase> authenticationUseCaseProvider;

    public AccountPlatformSession_MembersInjector(Provider<APSessionLaunchUseCase> apSessionLaunchUseCaseProvider,
                                                  Provider<AuthenticationUseCase> authenticationUseCaseProvider) {
        this.apSessionLaunchUseCaseProvider = apSessionLaunchUseCaseProvider;
        this.authenticationUseCaseProvider = authenticationUseCaseProvider;
    }

    public static MembersInjector<AccountPlatformSession> create(Provider<APSessionLaunchUseCase> apSessionLaunchUseCaseProvider,
                                                     Provider<AuthenticationUseCase> authenticationUseCaseProvider) {
        return new AccountPlatformSession_MembersInjector(apSessionLaunchUseCaseProvider,
                authenticationUseCaseProvider);
    }

    /**
     * This writes the field directly, so AccountPlatformSession must keep apSessionLaunchUseCase
     * non-private and visible from this package.
     */
    public static void injectApSessionLaunchUseCase(AccountPlatformSession accountPlatformSession,
                                                    APSessionLaunchUseCase apSessionLaunchUseCase) {
        accountPlatformSession.apSessionLaunchUseCase = apSessionLaunchUseCase;
    }

    /**
     * Same field-access rule as above, for authenticationUseCase.
     */
    public static void injectAuthenticationUseCase(AccountPlatformSession accountPlatformSession,
                                                   AuthenticationUseCase authenticationUseCase) {
        accountPlatformSession.authenticationUseCase = authenticationUseCase;
    }

    @Override
    public void injectMembers(AccountPlatformSession accountPlatformSession) {
        // Each call draws a value from the provider, so two sessions receive the same instance
        // only if the provider returns a shared one. The session must already exist, because these
        // are field writes and not constructor arguments.
        injectApSessionLaunchUseCase(accountPlatformSession, this.apSessionLaunchUseCaseProvider.get());
        injectAuthenticationUseCase(accountPlatformSession, this.authenticationUseCaseProvider.get());
    }
}
