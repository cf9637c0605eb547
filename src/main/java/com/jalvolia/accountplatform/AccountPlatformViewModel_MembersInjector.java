/*
 * Fills three fields of an AccountPlatformViewModel that has already been constructed: the product
 * config repository, the biometric compliance manager and the Redux-style store typed to
 * AccountPlatformState. injectMembers pulls one value from each provider and hands it to the
 * matching static inject method, which assigns the field directly. The static methods can also be
 * called on their own to set one field.
 */
package com.jalvolia.accountplatform;

import com.jalvolia.accountplatform.biometrics.BiometricComplianceManager;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;
import com.jalvolia.redux.Store;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountPlatformViewModel_MembersInjector implements MembersInjector<AccountPlatformViewModel> {
    private final Provider<BiometricComplianceManager> biometricComplianceManagerProvider;
    private final Provider<ProductConfigRepository> configRepositoryProvider;
    private final Provider<Store<AccountPlatformState>> storeProvider;

    /**
     * The parameter order is config repository, biometric manager, store, which differs from the
     * order the fields are declared in. create passes its arguments in this same order.
     */
    public AccountPlatformViewModel_MembersInjector(Provider<ProductConfigRepository> configRepositoryProvider,
                                                    Provider<BiometricComplianceManager> biometricComplianceManagerProvider,
                                                    Provider<Store<AccountPlatformState>> storeProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.biometricComplianceManagerProvider = biometricComplianceManagerProvider;
        this.storeProvider = storeProvider;
    }

    public static MembersInjector<AccountPlatformViewModel> create(Provider<ProductConfigRepository> configRepositoryProvider,
                                                       Provider<BiometricComplianceManager> biometricComplianceManagerProvider,
                                                       Provider<Store<AccountPlatformState>> storeProvider) {
        return new AccountPlatformViewModel_MembersInjector(configRepositoryProvider, biometricComplianceManagerProvider, storeProvider);
    }

    /**
     * Direct field writes like this one require each target field on the view model to be
     * non-private and visible from this package.
     */
    public static void injectBiometricComplianceManager(AccountPlatformViewModel accountPlatformViewModel,
                                                        BiometricComplianceManager biometricComplianceManager) {
        accountPlatformViewModel.biometricComplianceManager = biometricComplianceManager;
    }

    public static void injectConfigRepository(AccountPlatformViewModel accountPlatformViewModel,
                                              ProductConfigRepository configRepository) {
        accountPlatformViewModel.configRepository = configRepository;
    }

    /**
     * The store's type parameter must match, because the field is assigned a
     * Store<AccountPlatformState> without any cast.
     */
    public static void injectStore(AccountPlatformViewModel accountPlatformViewModel,
                                   Store<AccountPlatformState> store) {
        accountPlatformViewModel.store = store;
    }

    /**
     * Fields are set in the order config repository, biometric manager, store. Each value is
     * fetched from its provider at this moment, not when the injector is created.
     */
    public void injectMembers(AccountPlatformViewModel accountPlatformViewModel) {
        injectConfigRepository(accountPlatformViewModel, this.configRepositoryProvider.get());
        injectBiometricComplianceManager(accountPlatformViewModel, this.biometricComplianceManagerProvider.get());
        injectStore(accountPlatformViewModel, this.storeProvider.get());
    }
}
