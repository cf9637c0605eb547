package com.jalvolia.mobilebase.geo.manager

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.model.SoftGeolocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J18: hard and soft checks through GeoAppManager over the geolocation SDK as the app starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoAppManagerTest {
    private val geo = GeoStart.reset()

    /** The check's result once it has ended with the error [code]. */
    private fun hardCheckEndsIn(code: GeoErrorCode) = geo.await {
        GeoAppManager.locationState.value.errorCode == code && GeoAppManager.uiState.value == EventProgressState.Idle
    }

    @Test
    fun theHardCheckEndsInTheLicenceRefusalAndTheSoftCheckPlacesTheDevice() {
        GeoAppManager.requestGeolocation(true, "login")

        hardCheckEndsIn(GeoErrorCode.TRUMP_ERROR("GEO_LICENSE_REFUSED"))
        with(GeoAppManager.locationState.value) { assertTrue("$this", !status && event is APGeolocationEvent.Error) }
        geo.await { !GeoAppManager.showLocationPermission.value }
        assertEquals("login", GeoAppManager.hardCheckReasonFlow.value)
        // The request is tracked with the signed-in visitor.
        assertTrue(geo.tracked.named("trackGeoEvent").any { (it[0] as Map<*, *>).let { p -> p["Action"] == "requestGeolocation" && p["VisitorId"] == "vid-1" } })

        assertEquals(SoftGeolocationResult("NJ", "US-NJ", false, true), geo.softCheck())
        assertEquals("US-NJ", GeoAppManager.lastKnownValidSiteExperience())
    }

    @Test
    fun withoutThePermissionTheCheckAsksForItSignedOutItHasNoVisitorAndAFailedSoftCheckReportsItsError() {
        shadowOf(geo.app).denyPermissions(ACCESS_FINE_LOCATION)
        GeoAppManager.requestGeolocation(true, "deposit")
        hardCheckEndsIn(GeoErrorCode.UNCONFIRMED_BOUNDARY)
        // the flag reaches its public flow a little after the result (each derived flow is collected in the manager's scope)
        geo.await { GeoAppManager.showLocationPermission.value }

        shadowOf(geo.app).grantPermissions(ACCESS_FINE_LOCATION)
        geo.signOut()
        GeoAppManager.requestGeolocation(true, "deposit")
        hardCheckEndsIn(GeoErrorCode.MISSING_OR_INVALID_VISITOR_ID)
        geo.await { !GeoAppManager.showLocationPermission.value }

        geo.softCheck = null
        val soft = geo.softCheck()
        assertEquals(listOf(false, "ERR_002", "IP Based Soft Check Failure"), listOf(soft.status, soft.errorCode, soft.errorMessage))
    }
}
