/*
 * Tests under Robolectric how APEnvironmentConfiguration stores the biometric and login
 * preferences, and how APAuthRecorder.recordLogin changes them. The first test checks that the
 * biometric preference moves from first use to a user choice and never back. The second drives a
 * series of logins to check the default-to-login flag, the recorded email and times, per-user
 * biometric state and a login without a token. The third checks that an initialized LogoutManager
 * reports a soft-logout reason stored after its start. The jurisdictionalCompliance property is
 * set during a test and is not restored afterwards.
 */
package com.jalvolia.accountplatform

import android.app.Application
import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.util.APAuthRecorder
import com.jalvolia.accountplatform.util.APLoginType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpCookie
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APEnvironmentConfigurationTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The cookies of a login by [email]: its "jwe" token carries the email. */
    private fun loginCookies(email: String = "ann@example.com") = listOf(HttpCookie("jwe", "e30." +
        Base64.getUrlEncoder().withoutPadding().encodeToString("""{"email":"$email"}""".toByteArray()) + ".sig"))

    @Test
    fun theBiometricPreferenceIsFirstUseUntilTheUserTogglesIt() {
        // Nothing has been stored yet, so the read falls back to INITIALUSE.
        assertEquals(BiometricsEnablementState.INITIALUSE, APEnvironmentConfiguration.readBiometricsUserEnablement(context))

        APEnvironmentConfiguration.writeBiometricsUserEnablement(context, BiometricsEnablementState.ENABLED)
        assertEquals(BiometricsEnablementState.ENABLED, APEnvironmentConfiguration.readBiometricsUserEnablement(context))
        APEnvironmentConfiguration.writeBiometricsUserEnablement(context, BiometricsEnablementState.DISABLED)
        assertEquals(BiometricsEnablementState.DISABLED, APEnvironmentConfiguration.readBiometricsUserEnablement(context))
        // Once the user has chosen, the first-use prompt does not come back.
        APEnvironmentConfiguration.writeBiometricsUserEnablement(context, BiometricsEnablementState.INITIALUSE)
        assertEquals(BiometricsEnablementState.DISABLED, APEnvironmentConfiguration.readBiometricsUserEnablement(context))
    }

    @Test
    fun aLoginIsRecordedForTheEasyLoginLimitsOnlyWhileEasyLoginIsAllowedAndPerUser() {
        APEnvironmentConfiguration.writeDefaultToLoginEnabled(context, DefaultToLoginEnabled.ENABLED)
        // A soft-logout reason is stored before any login. The null check after the first login
        // then shows that a full login clears it.
        APEnvironmentConfiguration.recordSoftLogoutReason(context, SoftLogoutReason.Inactivity)
        // The login default only counts for a user who has logged in on this device before.
        assertEquals(DefaultToLoginEnabled.DISABLED, APEnvironmentConfiguration.readDefaultToLoginEnabled(context))

        // Compliance is on for the first login and off for the later ones.
        APEnvironmentConfiguration.jurisdictionalCompliance = JurisdictionalCompliance.ENABLED
        // Taken in seconds, the unit of the recorded full-login time, to bracket it.
        val before = System.currentTimeMillis() / 1000
        APEnvironmentConfiguration.writeBiometricsUserEnablement(context, BiometricsEnablementState.ENABLED)
        APAuthRecorder.recordLogin(context, APLoginType.FULL, loginCookies())
        assertEquals("ann@example.com", APEnvironmentConfiguration.getEmail(context))
        assertTrue(APEnvironmentConfiguration.getFullLastLoginDateTime(context) in before..System.currentTimeMillis() / 1000)
        // A FULL login sets only the full-login time; the other login time stays 0.
        assertEquals(0L, APEnvironmentConfiguration.getLastLoginDateTime(context))
        assertNull(APEnvironmentConfiguration.getLastSoftLogoutReason(context))
        // After the first recorded login, the ENABLED value written earlier now reads back.
        assertEquals(DefaultToLoginEnabled.ENABLED, APEnvironmentConfiguration.readDefaultToLoginEnabled(context))

        APEnvironmentConfiguration.jurisdictionalCompliance = JurisdictionalCompliance.DISABLED
        APAuthRecorder.recordLogin(context, APLoginType.BIOMETRIC, loginCookies())
        // A BIOMETRIC login with compliance off leaves the last login time at 0 and keeps the
        // stored biometric choice.
        assertEquals(0L, APEnvironmentConfiguration.getLastLoginDateTime(context))
        assertEquals(BiometricsEnablementState.ENABLED, APEnvironmentConfiguration.readBiometricsUserEnablement(context))

        // Another user on this device does not inherit the first user's biometric login.
        APAuthRecorder.recordLogin(context, APLoginType.FULL, loginCookies("bob@example.com"))
        assertEquals(BiometricsEnablementState.DISABLED, APEnvironmentConfiguration.readBiometricsUserEnablement(context))

        // A login whose cookies carry no "jwe" token is recorded with no email instead of failing.
        APAuthRecorder.recordLogin(context, APLoginType.FULL, listOf(HttpCookie("session", "1")))
        // The email is stored empty rather than kept from the previous login.
        assertEquals("", APEnvironmentConfiguration.getEmail(context))
    }

    @Test
    fun theInitializedSdkGivesTheLogoutManagerTheLastSoftLogoutReason() = runBlocking {
        // The SDK must be initialized before LogoutManager.initialize.
        startAccountPlatformSdk()
        val logout = LogoutManager().apply { initialize() }
        assertNull(logout.lastLogoutReason())

        APEnvironmentConfiguration.recordSoftLogoutReason(context, SoftLogoutReason.DifferentDeviceLogin)

        // The same manager reports a reason stored after its initialize call, so it reads the
        // stored value on each request.
        assertEquals(SoftLogoutReason.DifferentDeviceLogin, logout.lastLogoutReason())
    }
}
