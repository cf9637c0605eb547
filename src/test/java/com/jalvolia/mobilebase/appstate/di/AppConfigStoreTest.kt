/*
 * Tests the app config store as AppStateModule builds it. Dispatched actions must change its state
 * at once, be tracked, and reach the global environment and site-experience listeners. They must
 * also be written to the "appConfig" preferences store so that a newly built environment starts
 * from them. A STIDN cookie saved in the kit's cookie jar must feed the store's device keys. The
 * listeners are registered at construction and removed after each test, because
 * AppConfigListeners' lists outlive the test instance.
 */
package com.jalvolia.mobilebase.appstate.di

import android.app.Application
import android.util.Base64
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.mobilebase.appstate.PusherKeys
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigListeners
import com.jalvolia.mobilebase.appstate.betvision.BetVisionService
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.tracking.di.TrackingModule
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The kit supplies the app config manager and the cookie jar that both the environment and the
     * store use.
     */
    private val kit = CasinoNetworkKit(MockWebServer())
    /**
     * The launch state whose product, device and app info the environment is built from.
     */
    private val launch = kit.appConfigManager.stateFlow.value
    /**
     * Receives the AppConfigAction property of each tracked event, in order.
     */
    private val tracked = CopyOnWriteArrayList<Any?>()
    private val environments = CopyOnWriteArrayList<Environment>()
    private val sites = CopyOnWriteArrayList<SiteExperience>()
    /**
     * Kept as fields so that the same lambda instances can be removed in tearDown.
     */
    private val environmentListener: suspend (Environment) -> Unit = { environments += it }
    private val siteListener: suspend (SiteExperience) -> Unit = { sites += it }

    /** The app config environment as AppStateModule builds it at a start: the launch's device and app info, test environment. */
    private fun environment() = AppStateModule().run {
        // The provider gets a manager that records each event. It casts every event to OmnomEvent,
        // so an event of another type would throw.
        val tracking = TrackingModule.providesTrackingProvider().apply {
            trackingCoordinator.value.registerTrackingManager(object : TrackingManager {
                override fun trackEvent(event: Event) { tracked += (event as OmnomEvent).props["AppConfigAction"] }
            })
        }
        // A BetVisionService whose every call throws, so any use of it during these tests would
        // fail them.
        val betVision = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BetVisionService::class.java)) { _, _, _ -> throw UnsupportedOperationException() }
        // Each call builds a new environment, whose initialState is read from whatever the
        // preferences store holds at that moment.
        providesAppConfigEnvironment(context, providesAppConfigGson(launch.productInfo), launch.productInfo, launch.deviceInfo,
            launch.appInfo, GeoAppManager, Environment.TEST, tracking, kit.cookieJar, betVision as BetVisionService)
    }

    /** The store of the first start: nothing saved yet. */
    private val store = AppStateModule().providesAppConfigStore(environment(), kit.cookieJar)

    init {
        AppConfigListeners.onEnvironmentChangeListeners += environmentListener
        AppConfigListeners.onSiteExperienceChangeListeners += siteListener
    }

    @After
    fun tearDown() {
        AppConfigListeners.onEnvironmentChangeListeners -= environmentListener
        AppConfigListeners.onSiteExperienceChangeListeners -= siteListener
    }

    /**
     * Polls every 20 ms for up to 20 seconds, then asserts the condition, so a timeout fails the
     * test.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun changesAreTrackedHeardAndRestoredOnTheNextStartAndTheDeviceKeysFollowTheStidnCookie() {
        assertEquals(PusherKeys.getPusherKey(Environment.TEST), store.state.pusherInfo.apiKey)

        // State is read right after these dispatches, so the store is expected to apply them
        // synchronously.
        store.dispatch(AppConfigActions.UpdateEnvironment(Environment.PROD))
        store.dispatch(AppConfigActions.OverrideSiteExperience("US-PA"))

        assertEquals(PusherKeys.getPusherKey(Environment.PROD), store.state.pusherInfo.apiKey)
        assertEquals(SiteExperience("US-PA"), store.state.siteExperience)
        assertEquals(true, store.state.siteExperienceOverride)
        assertEquals("US-PA", store.state.playspanConfig.siteExperience)
        // The listeners are notified asynchronously, so this waits until each has heard exactly
        // one change.
        until { environments == listOf(Environment.PROD) && sites == listOf(SiteExperience("US-PA")) }
        // Three actions are tracked for two dispatches. Overriding the site experience also
        // produces an UpdateSiteExperience.
        assertEquals(listOf(AppConfigActions.UpdateEnvironment::class, AppConfigActions.OverrideSiteExperience::class, AppConfigActions.UpdateSiteExperience::class),
            tracked.map { it!!::class })
        // The saved config is read directly from the "appConfig" data store, waiting until the
        // write containing "US-PA" lands.
        val saved = RxPreferenceDataStoreBuilder(context, "appConfig").build()
        until { saved.data().blockingFirst()[stringPreferencesKey("appConfig")]?.contains("US-PA") == true }
        // A fresh environment stands for the next start. It must restore PROD and US-PA, and the
        // PROD API key with them.
        val nextStart = environment().initialState
        assertEquals(Environment.PROD to SiteExperience("US-PA"), nextStart.environment to nextStart.siteExperience)
        assertEquals(PusherKeys.getPusherKey(Environment.PROD), nextStart.pusherInfo.apiKey)

        // The STIDN value is base64 JSON whose DI and DK fields are expected to become the device
        // install key and the device key.
        val stidn = Base64.encodeToString("""{"DI":"install-9","DK":"key-9"}""".toByteArray(), Base64.NO_WRAP)
        val site = "https://www.mainsite.example/".toHttpUrl()
        kit.cookieJar.saveCookies(site, listOf(Cookie.parse(site, "STIDN=$stidn; Path=/")!!))
        until { store.state.deviceInfo.deviceInstallKey == "install-9" && store.state.deviceInfo.deviceKey == "key-9" }
    }
}
