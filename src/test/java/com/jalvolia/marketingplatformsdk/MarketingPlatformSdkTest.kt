/*
 * Tests MarketingPlatformSdk.initialize under Robolectric. It reads and writes, by reflection, the
 * SDK's static isInitialized and InjectorProvider's injectorInstance, so each test starts
 * uninitialized and both fields are put back afterwards. start() passes the given auth flow along
 * with a fixed PROD environment, an empty site experience and a no-op tracking manager. One test
 * checks that auth changes reach the promotions manager's refreshFlow. The other checks that a
 * second initialize keeps the first component.
 */
package com.jalvolia.marketingplatformsdk

import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MarketingPlatformSdkTest {
    // initialize's once-flag and the component it hands InjectorProvider are process-wide and the SDK has no reset:
    // the test starts from a fresh SDK and puts both back as they were.
    private val initializedBefore = static(MarketingPlatformSdk::class.java, "isInitialized").also { set(MarketingPlatformSdk::class.java, "isInitialized", false) }
    /**
     * Read before any start, so tearDown can put back whatever the process held.
     */
    private val injectorBefore = static(InjectorProvider::class.java, "injectorInstance")
    /**
     * The refresh collector runs here, and tearDown cancels it.
     */
    private val collectors = CoroutineScope(Job() + Dispatchers.Unconfined)
    /**
     * Set by the test that builds the store, so tearDown can unregister it from the process
     * lifecycle.
     */
    private var promoStore: PromoStore? = null

    @After
    fun tearDown() {
        collectors.cancel()
        // The promotions' store (built with the promotions manager) watches the process lifecycle.
        promoStore?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        set(MarketingPlatformSdk::class.java, "isInitialized", initializedBefore)
        set(InjectorProvider::class.java, "injectorInstance", injectorBefore)
    }

    /**
     * A null receiver reads a static field; a renamed field throws NoSuchFieldException.
     */
    private fun static(owner: Class<*>, field: String): Any? = owner.getDeclaredField(field).apply { isAccessible = true }.get(null)

    /**
     * Writes a static field the same way as static() reads it.
     */
    private fun set(owner: Class<*>, field: String, value: Any?) = owner.getDeclaredField(field).apply { isAccessible = true }.set(null, value)

    /** As the app's MpSetupUtil starts the SDK. */
    private fun start(auth: StateFlow<MPAuthEvent>) = MarketingPlatformSdk.initialize(
        context = RuntimeEnvironment.getApplication(), appInfo = MpGraph.APP_INFO, deviceInfo = MpGraph.DEVICE_INFO,
        environmentFlow = MutableStateFlow(Environment.PROD), siteExperienceFlow = MutableStateFlow(SiteExperience("")), mpAuthFlow = auth,
        eventTrackingManager = object : TrackingManager { override fun trackEvent(event: Event) {} },
    )

    @Test
    fun theStartBuildsTheGraphWhosePromotionsFollowTheCallersAuthFlow() {
        val auth = MutableStateFlow<MPAuthEvent>(MPAuthEvent.LoggedIn("user-1"))
        start(auth)
        val promotions = MarketingPlatformSdk.getPromotionsManager()
        promoStore = InjectorProvider.getInstance().promoStore()
        val refreshes = AtomicInteger()
        // On the unconfined dispatcher the collector subscribes before the loop below starts
        // changing auth.
        collectors.launch { promotions.refreshFlow.collect { refreshes.incrementAndGet() } }

        // A login change refreshes every promo view (the value current at start is skipped, so flip until one lands).
        val until = System.nanoTime() + 15_000_000_000L
        while (refreshes.get() == 0) {
            check(System.nanoTime() < until) { "the start's auth flow never reached the promotions" }
            // Toggling makes each assignment differ from the last one, so every pass offers the
            // flow a new value.
            auth.value = if (auth.value is MPAuthEvent.LoggedOut) MPAuthEvent.LoggedIn("user-1") else MPAuthEvent.LoggedOut
            Thread.sleep(50)
        }
    }

    @Test
    fun onlyTheFirstStartTakesEffect() {
        start(MutableStateFlow(MPAuthEvent.LoggedIn("user-1")))
        val component = InjectorProvider.getInstance()

        // A second start with a different auth flow.
        start(MutableStateFlow(MPAuthEvent.LoggedOut))

        // The same component instance shows that the second initialize built no new graph.
        assertSame(component, InjectorProvider.getInstance())
    }
}
