/*
 * Tests how the metrics manager classifies each app launch. The manager is rebuilt per launch over
 * one shared data store. For launches of version 5.7.1, 5.7.1, 5.8.0 and 5.8.0, the expected
 * results are FirstLaunch, Regular(2), VersionChange and Regular(4). That means the stored count
 * rises across launches and resets neither on a version change nor on a new manager.
 */
package com.jalvolia.mobilebase.appstate.metrics

import android.app.Application
import com.jalvolia.mobilebase.appstate.di.AppStateModule
import com.jalvolia.mobilebase.common.di.DataStoreModule
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppMetricsManagerTest {
    /**
     * One data store for the whole test, so count, version and first-launch flag carry over from
     * launch to launch.
     */
    private val store = DataStoreModule().run {
        providesDataStoreManager(providesApplicationDataStore(RuntimeEnvironment.getApplication(), DataStoreModule.CoroutinesScopesModule.providesCoroutineScope()))
    }

    /** One start of the app at [version]: the metrics manager as AppStateModule provides it, after the store holds what it wrote. */
    private fun launch(version: String, count: Int): AppLaunch {
        val metrics = AppStateModule().providesAppMetricsManager(store, JackpotsTestKit.appConfigManager(version))
        // appLaunched is called twice per start, but the expected count rises by one per start, so
        // the second call must not count again.
        metrics.appLaunched()
        metrics.appLaunched()
        val end = System.currentTimeMillis() + 5_000
        // The store is written asynchronously, so this polls until it holds this launch's count
        // and version and a false first-launch flag, or five seconds pass.
        while (!(store.getInt("AppLaunchCountKey") == count && store.getString("AppVersion") == version && store.getBoolean("AppFirstLaunch") == false)
            && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(metrics.launched)
        return metrics.appLaunch
    }

    @Test
    fun launchesAreClassedAsFirstVersionChangeOrRegularWithTheirCount() {
        assertEquals(AppLaunch.FirstLaunch, launch("5.7.1", 1))
        assertEquals(AppLaunch.Regular(2), launch("5.7.1", 2))
        assertEquals(AppLaunch.VersionChange, launch("5.8.0", 3))
        assertEquals(AppLaunch.Regular(4), launch("5.8.0", 4))
    }
}
