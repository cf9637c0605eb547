package com.jalvolia.accountplatform;

import com.jalvolia.accountplatform.biometrics.BiometricComplianceManager;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;
import com.jalvolia.redux.Store;

import ed.a_2;

/**
 * Fills three fields of an AccountPlatformViewModel that already exists. Constructor arguments
 * come in a different order than the fields are declared.
 */
public final class AccountPlatformViewModel_MembersInjector implements a_2<AccountPlatformViewModel> {
    private final fe.a_2<BiometricComplianceManager> biometricComplianceManagerProvider;
    private final fe.a_2<ProductConfigRepository> configRepositoryProvider;
    private final fe.a_2<Store<AccountPlatformState>> storeProvider;

    /**
     * Argument order is configuration repository, biometric manager, store. create passes them
     * through in the same order.
     */
    public AccountPlatformViewModel_MembersInjector(fe.a_2<ProductConfigRepository> lazyProvider,
                                                    fe.a_2<BiometricComplianceManager> lazyProvider2,
                                                    fe.a_2<Store<AccountPlatformState>> lazyProvider3) {
        this.configRepositoryProvider = lazyProvider;
        this.biometricComplianceManagerProvider = lazyProvider2;
        this.storeProvider = lazyProvider3;
    }

    public static a_2<AccountPlatformViewModel> create(fe.a_2<ProductConfigRepository> lazyProvider,
                                                       fe.a_2<BiometricComplianceManager> lazyProvider2,
                                                       fe.a_2<Store<AccountPlatformState>> lazyProvider3) {
        return new AccountPlatformViewModel_MembersInjector(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static void injectBiometricComplianceManager(AccountPlatformViewModel accountPlatformViewModel,
                                                        BiometricComplianceManager biometricComplianceManager) {
        accountPlatformViewModel.biometricComplianceManager = biometricComplianceManager;
    }

    public static void injectConfigRepository(AccountPlatformViewModel accountPlatformViewModel,
                                              ProductConfigRepository configRepository) {
        accountPlatformViewModel.configRepository = configRepository;
    }

    public static void injectStore(AccountPlatformViewModel accountPlatformViewModel,
                                   Store<AccountPlatformState> store) {
        accountPlatformViewModel.store = store;
    }

    /**
     * Queries each provider on every call and assigns in the order configuration, biometrics,
     * store.
     */
    public void injectMembers(AccountPlatformViewModel accountPlatformViewModel) {
        injectConfigRepository(accountPlatformViewModel, this.configRepositoryProvider.get());
        injectBiometricComplianceManager(accountPlatformViewModel, this.biometricComplianceManagerProvider.get());
        injectStore(accountPlatformViewModel, this.storeProvider.get());
    }
}
