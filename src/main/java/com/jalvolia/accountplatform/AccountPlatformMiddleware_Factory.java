/*
 * Builds AccountPlatformMiddleware instances for dependency injection. create wraps a provider of
 * the launch use case, and each get call takes a value from that provider and passes it to
 * newInstance, which calls the constructor. Nothing is cached here, so every get returns a new
 * middleware.
 */
package com.jalvolia.accountplatform;

import com.jalvolia.accountplatform.authentication.domain.usecase.APSessionLaunchUseCase;

import javax.inject.Provider;

public final class AccountPlatformMiddleware_Factory implements Provider<AccountPlatformMiddleware> {
    private final Provider<APSessionLaunchUseCase> apSessionLaunchUseCaseProvider;

    public AccountPlatformMiddleware_Factory(Provider<APSessionLaunchUseCase> apSessionLaunchUseCaseProvider) {
        this.apSessionLaunchUseCaseProvider = apSessionLaunchUseCaseProvider;
    }

    @Override
    public AccountPlatformMiddleware get() {
        // Whether the use case is shared between middlewares depends on how this provider scopes
        // it.
        return newInstance(this.apSessionLaunchUseCaseProvider.get());
    }

    public static AccountPlatformMiddleware_Factory create(Provider<APSessionLaunchUseCase> apSessionLaunchUseCaseProvider) {
        return new AccountPlatformMiddleware_Factory(apSessionLaunchUseCaseProvider);
    }

    public static AccountPlatformMiddleware newInstance(APSessionLaunchUseCase aPSessionLaunchUseCase) {
        return new AccountPlatformMiddleware(aPSessionLaunchUseCase);
    }
}
