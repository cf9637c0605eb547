/*
 * Starts the location update service under Robolectric and checks that, while it runs, it mirrors
 * the system's location-enabled setting into LocationStatusRepository. It also checks that the
 * service stops reacting after destroy. Each change is simulated by flipping the shadow
 * LocationManager's setting, broadcasting PROVIDERS_CHANGED_ACTION to the app and idling the main
 * looper so that the receiver runs.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.LocationStatusRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationUpdateUseCaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun switchLocation(enabled: Boolean) {
        shadowOf(locationManager).setLocationEnabled(enabled)
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun whileRunningTheServiceReportsWhetherLocationServicesAreOnAndStopsWhenDestroyed() {
        // Resets the repository's state to off first, because that state is held outside the
        // service and a value set earlier could otherwise pass the first assertion.
        LocationStatusRepository.onStateUpdate(false)
        shadowOf(locationManager).setLocationEnabled(true)

        val service = Robolectric.buildService(LocationUpdateUseCase::class.java).create().startCommand(0, 1)
        // Starting the service reads the current setting at once, before any broadcast is sent.
        assertTrue(LocationStatusRepository.locationServicesEnabled.value)

        switchLocation(false)
        assertFalse(LocationStatusRepository.locationServicesEnabled.value)

        service.destroy()
        switchLocation(true)
        // Still false after the setting turned back on, because the destroyed service no longer
        // listens.
        assertFalse(LocationStatusRepository.locationServicesEnabled.value)
    }
}
