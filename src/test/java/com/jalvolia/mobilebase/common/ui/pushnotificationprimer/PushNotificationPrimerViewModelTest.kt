/*
 * Builds PushNotificationPrimerViewModel through its generated factory over a real data store and
 * a geolocation troubleshooter. While the primer is on screen, a forced geolocation request's
 * failure sheet is held back until the primer is disposed. Tapping the button persists the
 * acknowledgement, so a fresh view model reads it as acknowledged.
 */
package com.jalvolia.mobilebase.common.ui.pushnotificationprimer

import android.app.Application
import com.jalvolia.mobilebase.common.di.DataStoreModule
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorResult
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.geo.manager.GeoStart
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** J21: the push-notification primer's model as the component makes it; its acknowledgement is kept under notification_primer_ack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationPrimerViewModelTest {
    /**
     * GeoStart.reset gives fresh geolocation state for this test instance, and both the
     * troubleshooter and the data store's application come from it.
     */
    private val geo = GeoStart.reset()
    private val troubleshooter = geo.troubleshooter()
    private val dataStore = DataStoreModule().run {
        providesDataStoreManager(providesApplicationDataStore(geo.app, DataStoreModule.CoroutinesScopesModule.providesCoroutineScope()))
    }

    /**
     * Each call builds a new view model over the same data store, so the last assertion reads what
     * the first one saved.
     */
    private fun primer() = PushNotificationPrimerViewModel_Factory.newInstance(TrackingCoordinator(), dataStore, JackpotsTestKit.appConfigManager("1.0"), troubleshooter)

    @Test
    fun whileThePrimerShowsAFailedChecksSheetWaitsAndTheAcknowledgementIsKept() {
        val primer = primer()
        assertFalse(primer.isPrimerAcknowledged())
        primer.onPageLoad()
        val results = CopyOnWriteArrayList<GeoErrorResult>()
        troubleshooter.requestGeolocation(GeoLocationRequestType.Forced("deposit"), callback = { results += it })
        // The callback has fired, so the request has ended, yet the sheet's content below is still
        // null.
        geo.await { results.isNotEmpty() }
        assertNull(troubleshooter.content!!.value)

        primer.onButtonClicked()
        primer.onPrimerDispose()
        // The held sheet shows only once the primer is disposed.
        geo.await { troubleshooter.content!!.value != null }
        geo.await { dataStore.getBoolean("notification_primer_ack") == true } // the store writes in the background
        assertTrue(primer().isPrimerAcknowledged())
    }
}
