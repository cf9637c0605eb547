/*
 * Stores whether the push notification primer has been acknowledged, sends tracking events for
 * page load and button click, and toggles the geo error manager's wait status while the primer is
 * shown. onPageLoad sets the wait status to true, and only onPrimerDispose sets it back to false,
 * so the two calls belong together. A button click records the acknowledgement first and then
 * tracks the click event.
 */
package com.jalvolia.mobilebase.common.ui.pushnotificationprimer

import androidx.lifecycle.ViewModel
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.utils.MBApplication
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper

class PushNotificationPrimerViewModel(
    private val trackingCoordinator: TrackingCoordinator,
    private val dataStoreManager: DataStoreManager,
    appConfigManager: AppConfigManager,
    private val geoErrorManager: IGeoErrorManager,
) : ViewModel() {
    val appName: MBApplication = getApplicationName(appConfigManager)

    /**
     * A missing key reads as false, so the primer counts as unacknowledged until
     * onPrimerAcknowledged stores true under PRIMER_ACK.
     */
    fun isPrimerAcknowledged(): Boolean = dataStoreManager.getBoolean(PRIMER_ACK) ?: false

    fun onButtonClicked() {
        onPrimerAcknowledged()
        trackingCoordinator.trackEvent(
            TrackingHelper.buildOmnomTrackEvent(
                eventName = NOTIFICATION_BUTTON_CLICKED,
                props = mapOf(PRIMER_EVENT_KEY to BUTTON_CLICKED),
            ),
        )
    }

    fun onPageLoad() {
        geoErrorManager.waitStatus(true)
        trackingCoordinator.trackEvent(
            TrackingHelper.buildOmnomPageEvent(
                PRIMER_PAGE_EVENT,
                props = mapOf(PRIMER_EVENT_KEY to "Loading Success"),
            ),
        )
    }

    fun onPrimerAcknowledged() {
        dataStoreManager.putBoolean(PRIMER_ACK, true)
    }

    fun onPrimerDispose() {
        geoErrorManager.waitStatus(false)
    }

    companion object {
        const val BUTTON_CLICKED = "Clicked"
        const val NOTIFICATION_BUTTON_CLICKED = "TurnOnNotificationsButtonClicked"
        /**
         * Key under which the acknowledgement flag is stored; isPrimerAcknowledged and
         * onPrimerAcknowledged both use it, so renaming it resets every user to unacknowledged.
         */
        const val PRIMER_ACK = "notification_primer_ack"
        const val PRIMER_EVENT_KEY = "PushNotificationPrimerEvent"
        const val PRIMER_PAGE_EVENT = "Push Notification Primer Page"
    }
}
