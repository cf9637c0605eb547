package com.jalvolia.accountplatformpermissionssdk;

import androidx.activity.f_2;

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus;
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.AccountPermissionCheckUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.ActionPermissionCheckUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckSecondaryPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager;
import com.jalvolia.tracking.TrackingManager;

import ed.a_2;

import th.t1_2;

/**
 * Writes dependencies into the fields of an already built PermissionsManager. Every field receives
 * the provider itself, never a resolved value. Each dependency is looked up only when
 * PermissionsManager calls get() on it. Whether that yields the same object each time depends on
 * the provider.
 */
public final class PermissionsManager_MembersInjector implements a_2<PermissionsManager> {
    /**
     * Held for the injector's lifetime and handed over unchanged on every injectMembers call, so
     * all managers injected by one injector share these providers.
     */
    private final fe.a_2<f_2> activityProvider;
    private final fe.a_2<PermissionsRepository> permissionsRepositoryProvider;
    private final fe.a_2<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider;
    private final fe.a_2<CheckPermissionUseCase> checkPermissionUseCaseProvider;
    private final fe.a_2<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfigurationProvider;
    private final fe.a_2<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider;
    private final fe.a_2<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider;
    private final fe.a_2<t1_2<String>> siteExperienceFlowProvider;
    private final fe.a_2<t1_2<PermissionsAuthenticationStatus>> authenticationStatusFlowProvider;
    private final fe.a_2<TrackingManager> trackingManagerProvider;
    private final fe.a_2<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider;

    /**
     * Arguments are stored without null checks; a null provider is passed through to
     * PermissionsManager as is.
     */
    public PermissionsManager_MembersInjector(fe.a_2<f_2> activityProvider,
                                              fe.a_2<PermissionsRepository> permissionsRepositoryProvider,
                                              fe.a_2<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider,
                                              fe.a_2<CheckPermissionUseCase> checkPermissionUseCaseProvider,
                                              fe.a_2<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfigurationProvider,
                                              fe.a_2<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider,
                                              fe.a_2<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider,
                                              fe.a_2<t1_2<String>> siteExperienceFlowProvider,
                                              fe.a_2<t1_2<PermissionsAuthenticationStatus>> authenticationStatusFlowProvider,
                                              fe.a_2<TrackingManager> trackingManagerProvider,
                                              fe.a_2<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider) {
        this.activityProvider = activityProvider;
        this.permissionsRepositoryProvider = permissionsRepositoryProvider;
        this.actionPermissionCheckUseCaseProvider = actionPermissionCheckUseCaseProvider;
        this.checkPermissionUseCaseProvider = checkPermissionUseCaseProvider;
        this.permissionConfigurationProvider = permissionConfigurationProvider;
        this.accountPermissionCheckUseCaseProvider = accountPermissionCheckUseCaseProvider;
        this.checkSecondaryPermissionUseCaseProvider = checkSecondaryPermissionUseCaseProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
        this.authenticationStatusFlowProvider = authenticationStatusFlowProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.permissionsCreateGamingSessionManagerProvider = permissionsCreateGamingSessionManagerProvider;
    }
    
    /**
     * Returns a new injector on each call; unlike the factories, nothing here is shared.
     */
    public static a_2<PermissionsManager> create(fe.a_2<f_2> activityProvider, fe.a_2<PermissionsRepository> permissionsRepositoryProvider, fe.a_2<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider, fe.a_2<CheckPermissionUseCase> checkPermissionUseCaseProvider, fe.a_2<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfigurationProvider, fe.a_2<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider, fe.a_2<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider, fe.a_2<t1_2<String>> siteExperienceFlowProvider, fe.a_2<t1_2<PermissionsAuthenticationStatus>> authenticationStatusFlowProvider, fe.a_2<TrackingManager> trackingManagerProvider, fe.a_2<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider) {
        return new PermissionsManager_MembersInjector(activityProvider, permissionsRepositoryProvider, actionPermissionCheckUseCaseProvider, checkPermissionUseCaseProvider, permissionConfigurationProvider, accountPermissionCheckUseCaseProvider, checkSecondaryPermissionUseCaseProvider, siteExperienceFlowProvider, authenticationStatusFlowProvider, trackingManagerProvider, permissionsCreateGamingSessionManagerProvider);
    }

    /**
     * These static setters assign fields directly, so the matching fields in PermissionsManager
     * must stay visible to this package. Calling one again overwrites the earlier provider.
     */
    public static void injectAccountPermissionCheckUseCase(PermissionsManager permissionsManager, fe.a_2<AccountPermissionCheckUseCase> accountPermissionCheckUseCase) {
        permissionsManager.accountPermissionCheckUseCase = accountPermissionCheckUseCase;
    }

    public static void injectActionPermissionCheckUseCase(PermissionsManager permissionsManager, fe.a_2<ActionPermissionCheckUseCase> actionPermissionCheckUseCase) {
        permissionsManager.actionPermissionCheckUseCase = actionPermissionCheckUseCase;
    }

    public static void injectActivity(PermissionsManager permissionsManager, fe.a_2<f_2> activity) {
        permissionsManager.activity = activity;
    }

    public static void injectAuthenticationStatusFlow(PermissionsManager permissionsManager, fe.a_2<t1_2<PermissionsAuthenticationStatus>> authenticationStatusFlow) {
        permissionsManager.authenticationStatusFlow = authenticationStatusFlow;
    }

    public static void injectCheckPermissionUseCase(PermissionsManager permissionsManager, fe.a_2<CheckPermissionUseCase> checkPermissionUseCase) {
        permissionsManager.checkPermissionUseCase = checkPermissionUseCase;
    }

    public static void injectCheckSecondaryPermissionUseCase(PermissionsManager permissionsManager, fe.a_2<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCase) {
        permissionsManager.checkSecondaryPermissionUseCase = checkSecondaryPermissionUseCase;
    }

    public static void injectPermissionConfiguration(PermissionsManager permissionsManager, fe.a_2<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfiguration) {
        permissionsManager.permissionConfiguration = permissionConfiguration;
    }

    public static void injectPermissionsCreateGamingSessionManager(PermissionsManager permissionsManager, fe.a_2<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManager) {
        permissionsManager.permissionsCreateGamingSessionManager = permissionsCreateGamingSessionManager;
    }

    public static void injectPermissionsRepository(PermissionsManager permissionsManager, fe.a_2<PermissionsRepository> permissionsRepository) {
        permissionsManager.permissionsRepository = permissionsRepository;
    }

    public static void injectSiteExperienceFlow(PermissionsManager permissionsManager, fe.a_2<t1_2<String>> siteExperienceFlow) {
        permissionsManager.siteExperienceFlow = siteExperienceFlow;
    }

    public static void injectTrackingManager(PermissionsManager permissionsManager, fe.a_2<TrackingManager> trackingManager) {
        permissionsManager.trackingManager = trackingManager;
    }

    /**
     * Only assigns fields and resolves no provider, so injecting creates none of the dependencies.
     * Order has no effect, since each step writes a different field. A new field in
     * PermissionsManager needs both a constructor provider and a call here; otherwise it keeps its
     * default value.
     */
    public void injectMembers(PermissionsManager permissionsManager) {
        injectActivity(permissionsManager, this.activityProvider);
        injectPermissionsRepository(permissionsManager, this.permissionsRepositoryProvider);
        injectActionPermissionCheckUseCase(permissionsManager, this.actionPermissionCheckUseCaseProvider);
        injectCheckPermissionUseCase(permissionsManager, this.checkPermissionUseCaseProvider);
        injectPermissionConfiguration(permissionsManager, this.permissionConfigurationProvider);
        injectAccountPermissionCheckUseCase(permissionsManager, this.accountPermissionCheckUseCaseProvider);
        injectCheckSecondaryPermissionUseCase(permissionsManager, this.checkSecondaryPermissionUseCaseProvider);
        injectSiteExperienceFlow(permissionsManager, this.siteExperienceFlowProvider);
        injectAuthenticationStatusFlow(permissionsManager, this.authenticationStatusFlowProvider);
        injectTrackingManager(permissionsManager, this.trackingManagerProvider);
        injectPermissionsCreateGamingSessionManager(permissionsManager, this.permissionsCreateGamingSessionManagerProvider);
    }
}
