/*
 * Tests the easy-login (biometric) compliance rules and the biometric prompt's failure path.
 * BiometricComplianceManager is given a clock fixed at now, and lastLogins writes the last
 * biometric and full login times into shared preferences in seconds; reason returns the disabled
 * state of a Disallowed verdict and null otherwise. One test fetches product config through
 * Retrofit from a MockWebServer and maps it for a site experience. Another walks the hour and day
 * limits case by case. The last reaches the authenticator's private failure callback and prompt
 * callback by reflection and fires a prompt error.
 */
package com.jalvolia.accountplatform.biometrics

import android.app.Application
import androidx.biometric.BiometricPrompt
import com.jalvolia.accountplatform.productconfig.data.api.ProductConfigApiService
import com.jalvolia.accountplatform.productconfig.data.mapper.toProductConfig
import com.jalvolia.accountplatform.productconfig.domain.model.NativeEasyLogin
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig
import com.jalvolia.accountplatform.util.SharedPreferencesUtils
import com.jalvolia.accountplatform.util.TimeProvider
import com.jalvolia.casino.HostAndroidKeyStore
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.Security

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricComplianceManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = SharedPreferencesUtils()
    /**
     * Milliseconds; divided by 1000 this gives 1_700_000_000 seconds, the base every stored login
     * time is counted back from.
     */
    private val now = 1_700_000_000_000L
    private val compliance = BiometricComplianceManager(context, preferences, object : TimeProvider() {
        override fun currentTimeMillis() = now
    })

    /** Records the last biometric and full logins, [biometricHoursAgo] and [fullDaysAgo] before now (stored in seconds). */
    private fun lastLogins(biometricHoursAgo: Long, fullDaysAgo: Long) {
        // Example: biometricHoursAgo = 25 stores 1_700_000_000 - 90_000 = 1_699_910_000, and
        // fullDaysAgo = 1 stores 1_700_000_000 - 86_400 = 1_699_913_600.
        preferences.writeLongToSharedPreferences(context, SharedPreferencesUtils.LAST_LOGIN_DATE_TIME_KEY, now / 1000 - biometricHoursAgo * 3600)
        preferences.writeLongToSharedPreferences(context, SharedPreferencesUtils.LAST_FULL_LOGIN_DATE_TIME_KEY, now / 1000 - fullDaysAgo * 86400)
    }

    /**
     * null stands for an Allowed verdict, or any verdict that is not Disallowed.
     */
    private fun reason(config: NativeEasyLogin?) = (compliance.isBiometricsAllowed(config) as? Disallowed)?.complianceState

    @Test
    fun theEasyLoginLimitsComeFromTheProductConfigOfTheSiteExperience() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"siteExperienceConfig":{
            "US-NJ":{"nativeEasyLogin":{"thresholdBeforeEasyLoginDisabledInHours":24,"thresholdBeforeFullLoginRequiredInDays":30,
              "enabledForFreshAppOpen":true,"easyLoginDisabledMessage":"Log in with your password"},"nativeEasyLoginDisabled":false},
            "default":{"nativeEasyLogin":null,"nativeEasyLoginDisabled":true}}}"""))
        // The converter maps the enqueued JSON into the service's response type; config("dk") is
        // the request recorded by the server.
        val response = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ProductConfigApiService::class.java).config("dk")

        // The operator code "dk" appears twice in the requested path, as a folder and in the
        // file's location under myaccount.
        assertEquals("/dk-public-content/account-platform/product-config/myaccount/dk/config.json", server.takeRequest().path)
        val newJersey = response.toProductConfig("US-NJ")
        assertEquals(ProductConfig(NativeEasyLogin(24, 30, true, "Log in with your password"), false), newJersey)
        // US-PA has no entry of its own, so the "default" entry applies: no easy-login limits, and
        // easy login is switched off.
        assertEquals(ProductConfig(null, true), response.toProductConfig("US-PA"))
        lastLogins(biometricHoursAgo = 25, fullDaysAgo = 1)
        // 25 hours since the last biometric login is past the 24-hour limit, while 1 day is well
        // within 30.
        assertEquals(BiometricComplianceDisabledState.TOO_MUCH_TIME_SINCE_LAST_BIOMETRIC_LOGIN, reason(newJersey.nativeEasyLogin))
        server.shutdown()
    }

    @Test
    fun easyLoginExpiresAfterTheHoursSinceTheLastBiometricLoginOrTheDaysSinceTheLastFullLogin() {
        val config = NativeEasyLogin(24, 30, true, "Please log in with your password")

        lastLogins(biometricHoursAgo = 23, fullDaysAgo = 29)
        // 23 hours and 29 days both fall below their limits of 24 hours and 30 days.
        assertTrue(compliance.isBiometricsAllowed(config) is Allowed)

        lastLogins(biometricHoursAgo = 25, fullDaysAgo = 31)
        // With both limits passed, the biometric-login reason is the one reported.
        assertEquals(BiometricComplianceDisabledState.TOO_MUCH_TIME_SINCE_LAST_BIOMETRIC_LOGIN, reason(config))

        lastLogins(biometricHoursAgo = 1, fullDaysAgo = 31)
        // Only the full-login limit is passed here: 31 days against 30.
        assertEquals(BiometricComplianceDisabledState.TOO_MUCH_TIME_SINCE_LAST_FULL_LOGIN, reason(config))
        // -1 hours switches only the biometric-login limit off; the full-login limit still holds.
        lastLogins(biometricHoursAgo = 1000, fullDaysAgo = 31)
        assertEquals(BiometricComplianceDisabledState.TOO_MUCH_TIME_SINCE_LAST_FULL_LOGIN, reason(config.copy(thresholdBeforeEasyLoginDisabledInHours = -1)))
        // Without an easy-login configuration there is no limit.
        assertTrue(compliance.isBiometricsAllowed(null) is Allowed)
    }

    @Test
    fun aPromptEndingInAnErrorOtherThanCancelReportsAFailedLogin() {
        val failures = mutableListOf<PreviousBiometricAttempt>()
        // The provider's presence is noted first, so the provider can be removed again after
        // construction and the JVM's provider list left as it was.
        val hadKeyStore = Security.getProvider("AndroidKeyStore") != null
        HostAndroidKeyStore.install() // the device's key store, which the authenticator opens
        // The key store provider has to be present while the authenticator is constructed.
        val authenticator = BiometricAuthenticator(context, DKMobileBaseAppHost.preview())
        if (!hadKeyStore) Security.removeProvider("AndroidKeyStore")
        // Reflection replaces the private failure callback with one that records every attempt it
        // is given.
        BiometricAuthenticator::class.java.getDeclaredField("onFailedLogin").apply { isAccessible = true }
            .set(authenticator, { attempt: PreviousBiometricAttempt -> failures += attempt })
        val prompt = BiometricAuthenticator::class.java.getDeclaredField("loginCallback").apply { isAccessible = true }
            .get(authenticator) as BiometricPrompt.AuthenticationCallback

        // Permanent lockout is an error other than cancel, so exactly one failed attempt is
        // expected, of type BioAuthFrameworkError.
        prompt.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT_PERMANENT, "Too many attempts. Biometric sensor disabled.")

        assertTrue(failures.single() is BioAuthFrameworkError)
    }
}
