/*
 * Runs AppTasks against a product config served by MockWebServer and checks the app-config actions
 * it dispatches. It then fires the environment-change listener AppTasks registered and checks that
 * a second fetch updates those actions. site() edits the kit's product config for US-CS-GNOG,
 * setting time reminders, a transaction host and the logout flag. The listener list is
 * process-wide, so tearDown keeps only the listeners present at construction.
 */
package com.jalvolia.casino.startup

import android.app.Application
import com.jalvolia.app.Environment
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.gaming.common.di.GamingModule
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateAccountPageConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateLogoutUsersOnHardClose
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateOverrideSiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdatePlayspanConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigListeners
import com.jalvolia.mobilebase.common.sdk.AppFeatureFlags
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppTasksTest {
    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Unconfined runs launched
     * work on the calling thread until its first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * A snapshot taken at construction, so the listener AppTasks adds can be found and later
     * removed.
     */
    private val listenersBefore = AppConfigListeners.onEnvironmentChangeListeners.toList()

    @After
    fun tearDown() {
        // retainAll drops every listener added since the snapshot.
        AppConfigListeners.onEnvironmentChangeListeners.retainAll(listenersBefore.toSet())
        scope.cancel()
        server.shutdown()
    }

    /**
     * The kit's product config with the US-CS-GNOG site entry edited. Only the host and the logout
     * flag differ between the two configs served.
     */
    private fun site(host: String, logout: Boolean) = CasinoNetworkKit.productConfig(context) {
        it.getAsJsonObject("siteExperience").getAsJsonObject("US-CS-GNOG").apply {
            addProperty("defaultTimeReminder", 30)
            add("timeReminderOptions", JsonArray().apply { add(30); add(90) })
            addProperty("transactionManagerBaseApiHost", host)
            addProperty("logoutUsersOnHardClose", logout)
        }
    }

    @Test
    fun eachProductConfigReachesTheAppConfigAndAnEnvironmentChangeFetchesAnother() = runBlocking {
        val kit = CasinoNetworkKit(server)
        // A host that is not a url, expected to arrive below as a null
        // transactionManagerBaseApiHost.
        server.enqueue(MockResponse().setBody(site("not a url", logout = true)))
        val productConfig = kit.productConfigProvider(context, scope).apply { initialize() }
        val features = FeatureModule().run {
            // The data store's scope is cancelled before use, so nothing launched in it runs.
            providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, CoroutineScope(Job().apply { cancel() })))
        }
        val tasks = AppTasks(kit.appConfigManager, productConfig, GamingModule.providesHttpEventCoordinator(),
            kit.tracking.trackingCoordinator.value, AppFeatureFlags(features))

        tasks.execute()

        // Waits for the account-page action before reading the playspan and logout actions.
        assertTrue(kit.awaitTrue { kit.actions.any { it is UpdateAccountPageConfig } })
        val playspan = kit.actions.filterIsInstance<UpdatePlayspanConfig>().last().playspanConfig
        assertEquals("US-CS-GNOG", playspan.siteExperience)
        // The default reminder followed by the options: 30, then 30 and 90.
        assertEquals(listOf(30, 30, 90), playspan.playspanProductConfig.run { listOf(defaultTimeReminder) + timeReminderOptions })
        assertNull(playspan.playspanProductConfig.transactionManagerBaseApiHost)
        assertTrue(kit.actions.contains(UpdateLogoutUsersOnHardClose(true)))
        assertTrue(kit.actions.contains(UpdateOverrideSiteExperience(listOf("US-CS-GNOG"))))

        server.enqueue(MockResponse().setBody(site("https://transactions.example", logout = false)))
        // single fails unless AppTasks registered exactly one new listener.
        val onEnvironmentChange = AppConfigListeners.onEnvironmentChangeListeners.single { it !in listenersBefore }
        // Calling the listener directly stands in for the switch; it should fetch the second
        // queued config.
        onEnvironmentChange(Environment.PREPROD)

        // One request for the first config and one from the listener.
        assertEquals(2, server.requestCount)
        // Waits for a playspan action carrying the now valid host, and then for the logout flag
        // turned off.
        assertTrue(kit.awaitTrue {
            kit.actions.filterIsInstance<UpdatePlayspanConfig>().last().playspanConfig.playspanProductConfig
                .transactionManagerBaseApiHost?.toString() == "https://transactions.example"
        })
        assertTrue(kit.awaitTrue { kit.actions.filterIsInstance<UpdateLogoutUsersOnHardClose>().last() == UpdateLogoutUsersOnHardClose(false) })
    }
}
