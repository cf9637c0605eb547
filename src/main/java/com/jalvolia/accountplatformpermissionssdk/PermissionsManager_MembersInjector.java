/*
 * Sets eleven dependencies on an already constructed PermissionsManager by writing its fields
 * instead of passing them to a constructor. The constructor, or create(), captures one Provider
 * per dependency. injectMembers then hands each stored Provider to a static inject method that
 * assigns it to the matching manager field. The Providers themselves are assigned and get() is
 * never called, so injection creates no dependency objects and the manager receives handles rather
 * than resolved values. Each static inject method also works alone, setting one field without
 * touching the others.
 */
package com.jalvolia.accountplatformpermissionssdk;

import androidx.activity.ComponentActivity;

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus;
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.AccountPermissionCheckUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.ActionPermissionCheckUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckSecondaryPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager;
import com.jalvolia.tracking.TrackingManager;

import dagger.MembersInjector;

import kotlinx.coroutines.flow.StateFlow;
import javax.inject.Provider;

public final class PermissionsManager_MembersInjector implements MembersInjector<PermissionsManager> {
    /**
     * One Provider per manager field; these are final and set only in the constructor, so an
     * injector instance forwards the same providers to every manager it injects.
     */
    private final Provider<ComponentActivity> activityProvider;
    private final Provider<PermissionsRepository> permissionsRepositoryProvider;
    private final Provider<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider;
    private final Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider;
    private final Provider<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfigurationProvider;
    private final Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider;
    private final Provider<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider;
    /**
     * The two flow providers differ only in their type argument: one supplies a StateFlow of
     * String site-experience values, the other a StateFlow of authentication statuses. The
     * provider is forwarded, not a current flow value.
     */
    private final Provider<StateFlow<String>> siteExperienceFlowProvider;
    private final Provider<StateFlow<PermissionsAuthenticationStatus>> authenticationStatusFlowProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider;

    /**
     * Each parameter has its own type, and the two StateFlow ones differ in their type argument,
     * so passing two providers in swapped positions fails to compile rather than crossing fields.
     */
    public PermissionsManager_MembersInjector(Provider<ComponentActivity> activityProvider,
                                              Provider<PermissionsRepository> permissionsRepositoryProvider,
                                              Provider<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider,
                                              Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
                                              Provider<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfigurationProvider,
                                              Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider,
                                              Provider<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider,
                                              Provider<StateFlow<String>> siteExperienceFlowProvider,
                                              Provider<StateFlow<PermissionsAuthenticationStatus>> authenticationStatusFlowProvider,
                                              Provider<TrackingManager> trackingManagerProvider,
                                              Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider) {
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
     * Same as the constructor but typed as MembersInjector<PermissionsManager>, so callers depend
     * only on the interface and its injectMembers method.
     */
    public static MembersInjector<PermissionsManager> create(Provider<ComponentActivity> activityProvider, Provider<PermissionsRepository> permissionsRepositoryProvider, Provider<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider, Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider, Provider<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfigurationProvider, Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider, Provider<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider, Provider<StateFlow<String>> siteExperienceFlowProvider, Provider<StateFlow<PermissionsAuthenticationStatus>> authenticationStatusFlowProvider, Provider<TrackingManager> trackingManagerProvider, Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider) {
        return new PermissionsManager_MembersInjector(activityProvider, permissionsRepositoryProvider, actionPermissionCheckUseCaseProvider, checkPermissionUseCaseProvider, permissionConfigurationProvider, accountPermissionCheckUseCaseProvider, checkSecondaryPermissionUseCaseProvider, siteExperienceFlowProvider, authenticationStatusFlowProvider, trackingManagerProvider, permissionsCreateGamingSessionManagerProvider);
    }

    /**
     * Assigns the Provider object itself, so the manager's field is Provider-typed; nothing is
     * resolved here and any earlier value in the field is overwritten.
     */
    public static void injectAccountPermissionCheckUseCase(PermissionsManager permissionsManager, Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCase) {
        permissionsManager.accountPermissionCheckUseCase = accountPermissionCheckUseCase;
    }

    /**
     * The action-check use case is likewise stored as a provider, so no use-case object is built
     * during injection.
     */
    public static void injectActionPermissionCheckUseCase(PermissionsManager permissionsManager, Provider<ActionPermissionCheckUseCase> actionPermissionCheckUseCase) {
        permissionsManager.actionPermissionCheckUseCase = actionPermissionCheckUseCase;
    }

    /**
     * The manager gets a provider for the activity, not an activity already fetched from it, so
     * which instance it sees is decided only when get() is later called.
     */
    public static void injectActivity(PermissionsManager permissionsManager, Provider<ComponentActivity> activity) {
        permissionsManager.activity = activity;
    }

    /**
     * Replaces the field with the provider rather than a StateFlow, so a flow is only obtained
     * once get() is called on it.
     */
    public static void injectAuthenticationStatusFlow(PermissionsManager permissionsManager, Provider<StateFlow<PermissionsAuthenticationStatus>> authenticationStatusFlow) {
        permissionsManager.authenticationStatusFlow = authenticationStatusFlow;
    }

    public static void injectCheckPermissionUseCase(PermissionsManager permissionsManager, Provider<CheckPermissionUseCase> checkPermissionUseCase) {
        permissionsManager.checkPermissionUseCase = checkPermissionUseCase;
    }

    public static void injectCheckSecondaryPermissionUseCase(PermissionsManager permissionsManager, Provider<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCase) {
        permissionsManager.checkSecondaryPermissionUseCase = checkSecondaryPermissionUseCase;
    }

    /**
     * The configuration is also held through its provider, so no configuration object is fetched
     * at injection time.
     */
    public static void injectPermissionConfiguration(PermissionsManager permissionsManager, Provider<com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration> permissionConfiguration) {
        permissionsManager.permissionConfiguration = permissionConfiguration;
    }

    public static void injectPermissionsCreateGamingSessionManager(PermissionsManager permissionsManager, Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManager) {
        permissionsManager.permissionsCreateGamingSessionManager = permissionsCreateGamingSessionManager;
    }

    public static void injectPermissionsRepository(PermissionsManager permissionsManager, Provider<PermissionsRepository> permissionsRepository) {
        permissionsManager.permissionsRepository = permissionsRepository;
    }

    public static void injectSiteExperienceFlow(PermissionsManager permissionsManager, Provider<StateFlow<String>> siteExperienceFlow) {
        permissionsManager.siteExperienceFlow = siteExperienceFlow;
    }

    /**
     * Unlike GenericWebViewModel_MembersInjector.injectTrackingManager, which takes a
     * TrackingManager instance, this takes a Provider<TrackingManager> and stores it unresolved.
     */
    public static void injectTrackingManager(PermissionsManager permissionsManager, Provider<TrackingManager> trackingManager) {
        permissionsManager.trackingManager = trackingManager;
    }

    /**
     * Applies every stored provider to the given manager in one pass. Calling it again on the same
     * manager repeats the assignments with the same providers, and calling it on another manager
     * makes both share those provider objects.
     */
    public void injectMembers(PermissionsManager permissionsManager) {
        // Order carries no meaning: each call writes a different field and none reads one set
        // earlier, so these lines can be reordered without changing the result.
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
        // A new dependency needs a field, a constructor and create() parameter, a static inject
        // method and a call here; skipping the call leaves that manager field untouched by
        // injection.
        injectPermissionsCreateGamingSessionManager(permissionsManager, this.permissionsCreateGamingSessionManagerProvider);
    }
}
