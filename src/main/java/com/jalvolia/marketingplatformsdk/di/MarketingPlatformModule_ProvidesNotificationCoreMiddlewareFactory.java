/*
 * Assembles a NotificationCoreMiddleware from three notification use cases: a
 * GetNotificationsListUseCase, an UpdateNotificationStatusToReadUseCase and a
 * DeleteNotificationsUseCase. The factory keeps one provider per use case and resolves all three
 * only when get runs. It then passes them to the module through the static
 * providesNotificationCoreMiddleware, which throws if the module yields null.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.notification.domain.usecase.DeleteNotificationsUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.GetNotificationsListUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware;

import javax.inject.Provider;

public final class MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory implements Provider<NotificationCoreMiddleware> {
    private final MarketingPlatformModule module;

    /**
     * Each use case is held as a Provider rather than an instance, so building it waits until get
     * is called.
     */
    private final Provider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider;

    private final Provider<UpdateNotificationStatusToReadUseCase> updateNotificationStatusToReadUseCaseProvider;

    private final Provider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider;

    public MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory(
            MarketingPlatformModule module,
            Provider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider,
            Provider<UpdateNotificationStatusToReadUseCase> updateNotificationStatusToReadUseCaseProvider,
            Provider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider) {
        this.module = module;
        this.getNotificationsListUseCaseProvider = getNotificationsListUseCaseProvider;
        this.updateNotificationStatusToReadUseCaseProvider = updateNotificationStatusToReadUseCaseProvider;
        this.deleteNotificationsUseCaseProvider = deleteNotificationsUseCaseProvider;
    }

    public static MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory create(
            MarketingPlatformModule module,
            Provider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider,
            Provider<UpdateNotificationStatusToReadUseCase> updateNotificationStatusToReadUseCaseProvider,
            Provider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider) {
        return new MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory(module, getNotificationsListUseCaseProvider, updateNotificationStatusToReadUseCaseProvider, deleteNotificationsUseCaseProvider);
    }

    /**
     * The parameter order follows the module method: list, update-to-read, delete. This static
     * form lets callers pass instances they already hold without going through providers.
     */
    public static NotificationCoreMiddleware providesNotificationCoreMiddleware(
            MarketingPlatformModule instance,
            GetNotificationsListUseCase getNotificationsListUseCase,
            UpdateNotificationStatusToReadUseCase updateNotificationStatusToReadUseCase,
            DeleteNotificationsUseCase deleteNotificationsUseCase) {
        NotificationCoreMiddleware notificationCoreMiddleware = instance.providesNotificationCoreMiddleware(getNotificationsListUseCase, updateNotificationStatusToReadUseCase, deleteNotificationsUseCase);
        // Turns a null from the module into an immediate NullPointerException instead of letting a
        // null middleware enter the graph.
        Preconditions.checkNotNullFromProvides(notificationCoreMiddleware);
        return notificationCoreMiddleware;
    }

    @Override
    public NotificationCoreMiddleware get() {
        // The three providers are asked in argument order on each call, and an exception from any
        // of them stops the call before the module runs.
        return providesNotificationCoreMiddleware(module, getNotificationsListUseCaseProvider.get(), updateNotificationStatusToReadUseCaseProvider.get(), deleteNotificationsUseCaseProvider.get());
    }
}
