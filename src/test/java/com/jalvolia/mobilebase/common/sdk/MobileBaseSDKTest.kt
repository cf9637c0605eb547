/*
 * Checks, under Robolectric, that the SDK from a MobileBaseKit drives the account-page SDK. After
 * initAccountPage, the page follows the app's environment and the session time pushed into the
 * kit, and a boolean the page stores lands in the kit's preferences. A user identity passed to
 * updateAuthStatus turns the SDK's auth status from LoggedOut to LoggedIn.
 */
package com.jalvolia.mobilebase.common.sdk

import android.app.Application
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.app.AuthenticationStatus
import com.jalvolia.app.Environment
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileBaseSDKTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own kit, and
     * tearDown closes it.
     */
    private val base = MobileBaseKit()
    private val sdk = base.sdk

    @After
    fun tearDown() = base.close()

    @Test
    fun theAccountPageFollowsTheAppsEnvironmentAndSessionTimeAndStoresInItsPreferencesAndASignInReachesTheSdksAuthStatus() {
        sdk.initAccountPage() // MobileBaseTasks' AccountPageUI task
        assertEquals(APUIEnvironment.TEST, AccountPageSdk.environment)

        base.kit.appConfigManager.updateEnvironment(Environment.PREPROD)
        base.sessions.updateSessionTime("00:12:30")
        AccountPageSdk.appLocalStorage.setBoolean("sounds", true)

        // The new environment and session time reach the account page only some time after they
        // are set, so the check waits through awaitTrue until both have arrived instead of
        // asserting at once.
        assertTrue(base.kit.awaitTrue { AccountPageSdk.environment == APUIEnvironment.PREPROD && AccountPageSdk.gamingSessionTime.value.current == "00:12:30" })
        assertTrue(base.preferences.getBoolean("sounds", false))

        assertEquals(AuthenticationStatus.LoggedOut, sdk.getAuthenticationStatusStateFlow().value)
        // Gson fills only the uk field of UserIdentity, and the assertion below reads that same
        // value back as the logged-in user's userKey.
        sdk.updateAuthStatus(Gson().fromJson("""{"uk":"k7"}""", UserIdentity::class.java))
        assertEquals("k7", (sdk.getAuthenticationStatusStateFlow().value as AuthenticationStatus.LoggedIn).authenticationMetadata.userInfo.userKey)
    }
}
