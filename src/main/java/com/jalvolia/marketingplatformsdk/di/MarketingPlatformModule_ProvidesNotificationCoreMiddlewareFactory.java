package com.jalvolia.marketingplatformsdk.di;

import model.Utils;

import com.jalvolia.marketingplatformsdk.notification.domain.usecase.DeleteNotificationsUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.GetNotificationsListUseCase;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware;

import provider.LazyProvider;

/**
 * Builds the core notification middleware from the list, mark-read and delete use cases. Nothing
 * is cached, so every get() resolves all three providers and asks the module again.
 */
public final class MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory implements LazyProvider<NotificationCoreMiddleware> {
    private final MarketingPlatformModule module;

    private final LazyProvider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider;

    private final LazyProvider<UpdateNotificationStatusToReadUseCase> updateNotificationStatusToReadUseCaseProvider;

    private final LazyProvider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider;

    public MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory(
            MarketingPlatformModule module,
            LazyProvider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider,
            LazyProvider<UpdateNotificationStatusToReadUseCase> updateNotificationStatusToReadUseCaseProvider,
            LazyProvider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider) {
        this.module = module;
        this.getNotificationsListUseCaseProvider = getNotificationsListUseCaseProvider;
        this.updateNotificationStatusToReadUseCaseProvider = updateNotificationStatusToReadUseCaseProvider;
        this.deleteNotificationsUseCaseProvider = deleteNotificationsUseCaseProvider;
    }

    public static MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory create(
            MarketingPlatformModule module,
            LazyProvider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider,
            LazyProvider<UpdateNotificationStatusToReadUseCase> updateNotificationStatusToReadUseCaseProvider,
            LazyProvider<DeleteNotificationsUseCase> deleteNotificationsUseCaseProvider) {
        return new MarketingPlatformModule_ProvidesNotificationCoreMiddlewareFactory(module, getNotificationsListUseCaseProvider, updateNotificationStatusToReadUseCaseProvider, deleteNotificationsUseCaseProvider);
    }

    /**
     * Argument order is list, mark-read, delete. All three are distinct types, so swapping two
     * fails to compile rather than mixing them up silently.
     */
    public static NotificationCoreMiddleware providesNotificationCoreMiddleware(
            MarketingPlatformModule instance,
            GetNotificationsListUseCase getNotificationsListUseCase,
            UpdateNotificationStatusToReadUseCase updateNotificationStatusToReadUseCase,
            DeleteNotificationsUseCase deleteNotificationsUseCase) {
        // The middleware is returned exactly as the module built it, with no wrapping.
        NotificationCoreMiddleware notificationCoreMiddleware = instance.providesNotificationCoreMiddleware(getNotificationsListUseCase, updateNotificationStatusToReadUseCase, deleteNotificationsUseCase);
        Utils.throwIfNullProvided(notificationCoreMiddleware);
        return notificationCoreMiddleware;
    }

    @Override
    public NotificationCoreMiddleware get() {
        // Arguments are evaluated left to right, so a failing list provider stops the mark-read
        // and delete providers from being asked.
        return providesNotificationCoreMiddleware(module, getNotificationsListUseCaseProvider.get(), updateNotificationStatusToReadUseCaseProvider.get(), deleteNotificationsUseCaseProvider.get());
    }
}
