/*
 * Builds the notification store from the shared reducer, the core and tracking middleware, and a
 * starting state whose text comes from the resource repository. Calling the factory runs invoke,
 * which gets each middleware from its own invoke, passes them to applyMiddleware in that order,
 * and hands the result to createStore. The initial state is produced by
 * getInitialNotificationState for the Sportsbook product.
 */
package com.jalvolia.marketingplatformsdk.notification.redux

import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware
import com.jalvolia.marketingplatformsdk.notification.redux.reducer.notificationReducer
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore

/**
 * Use this to create an instance of the Notification store.
 */
internal class NotificationStoreFactory(
    private val notificationCoreMiddleware: NotificationCoreMiddleware,
    private val notificationTrackingMiddleware: NotificationTrackingMiddleware,
    private val appInfo: AppInfo,
    private val resourceRepository: NotificationResourceRepository
) {

    /**
     * Each call reads the operator and every text value afresh, so a newly created store picks up
     * whatever the repository returns at that moment. Lists start empty, the count is 0, and the
     * isRefreshing and isMounted flags are false.
     */
    private fun getInitialNotificationState(product: MPProduct): NotificationState {
        val operator = appInfo.operator
        // New mutable lists are created on each call, so two stores never start out sharing a list
        // instance.
        val newNotifications = mutableListOf<Notification>()
        val readNotifications = mutableListOf<Notification>()
        val title = resourceRepository.title()
        val read = resourceRepository.read()
        val new = resourceRepository.new()
        val clearAll = resourceRepository.clearAll()
        val markAllAsRead = resourceRepository.markAllAsRead()
        val markAsRead = resourceRepository.markAsRead()
        val delete = resourceRepository.delete()
        val noNewNotifications = resourceRepository.noNewNotifications()
        val noNewNotificationsDetail = resourceRepository.noNewNotificationsDetail()
        val viewPromotion = resourceRepository.viewPromotion()
        // calculateRelativeTimestamp is stored as a lambda over a notification's createdDate. The
        // timestamp text is therefore computed by the repository each time the lambda is called,
        // not fixed when the state is built.
        return NotificationState(
            title = title,
            product = product,
            operator = operator,
            isRefreshing = false,
            isMounted = false,
            new = newNotifications,
            read = readNotifications,
            newNotificationCount = 0,
            noNewNotificationTitle = noNewNotifications,
            noNewNotificationDetails = noNewNotificationsDetail,
            viewPromotionsButton = viewPromotion,
            newTitle = new,
            readTitle = read,
            markAsRead = markAsRead,
            markAllAsRead = markAllAsRead,
            delete = delete,
            clearAll = clearAll,
            calculateRelativeTimestamp = {
                resourceRepository.relativeTimestamp(it.createdDate)
            }
        )
    }

    /**
     * Marked operator, so a factory instance is called as factory(). Each call returns a separate
     * store with its own state.
     */
    operator fun invoke(): Store<NotificationState> {

        val reducer = notificationReducer

        val middleware = applyMiddleware(
            notificationCoreMiddleware(),
            notificationTrackingMiddleware()
        )

        // The product is fixed to MPProduct.Sportsbook here, so every store starts with that
        // product whatever the caller needs.
        return createStore(
            reducer,
            getInitialNotificationState(MPProduct.Sportsbook),
            middleware
        )
    }
}
