/*
 * Builds AppReviewManager from the same module providers the app uses and checks the gates of
 * openReview. The gates are the time since the last prompt, a force flag and a feature flag.
 * Whether a request got through is read from the toast a debuggable build shows, so the
 * application is marked debuggable first. The last-prompt date is written straight into the data
 * store, and the test waits until it reads back before asking again.
 */
package com.jalvolia.mobilebase.common.appreview.manager

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import com.jalvolia.common.util.DateUtil
import com.jalvolia.mobilebase.common.di.DataStoreModule
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.mobilebase.featuremanagement.flags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppReviewManagerTest {
    /**
     * Marks the application debuggable so that the manager's debug toast appears; opens counts
     * those toasts.
     */
    private val context = RuntimeEnvironment.getApplication().apply { applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE }
    private val store = DataStoreModule().run {
        providesDataStoreManager(providesApplicationDataStore(context, DataStoreModule.CoroutinesScopesModule.providesCoroutineScope()))
    }
    private val features = FeatureModule().run {
        // The scope's job is cancelled at once, so any coroutine the feature store launches in it
        // is cancelled instead of running.
        providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, CoroutineScope(Job().apply { cancel() })))
    }
    /**
     * The Unconfined dispatcher runs the alert manager's coroutines on the calling thread until
     * their first suspension.
     */
    private val reviews = AppReviewManager(context, store, AlertManager(CoroutineScope(Dispatchers.Unconfined), context), features).apply {
        // init hands over a resumed activity and the review link, which the test then expects as
        // the manager's only link.
        init(Robolectric.buildActivity(Activity::class.java).setup().get(), "casino://review")
    }

    /** Whether asking for a review got past the manager's gates: a debuggable build shows its toast just before opening Play's flow. */
    private fun opens(force: Boolean = false): Boolean {
        // Compares toast counts before and after the call rather than checking the last toast,
        // because every earlier open has left its own toast.
        val before = shadowOf(context).shownToasts.size
        reviews.openReview(force)
        return shadowOf(context).shownToasts.size > before
    }

    private fun lastPromptDaysAgo(days: Long) {
        // The date is stored as the ISO-8601 UTC string that DateUtil produces.
        val date = DateUtil.toIso8601Utc(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)))
        store.putString("LAST_REVIEW_DATE", date)
        // The write is polled every 10 ms until it reads back or five seconds pass. After that the
        // test continues either way.
        val end = System.currentTimeMillis() + 5_000
        while (store.getString("LAST_REVIEW_DATE") != date && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun theReviewOpensWhenNeverAskedOrFourteenDaysOnOrWhenForcedButNeverWithTheFlagOff() {
        assertEquals(listOf("casino://review"), reviews.links)
        // No date has been stored yet, so the first request opens.
        assertEquals(true, opens())

        // Thirteen days is inside the fourteen-day gap, so the unforced request is blocked while a
        // forced one still opens. Fifteen days passes the gate.
        lastPromptDaysAgo(13)
        assertEquals(false, opens())
        assertEquals(true, opens(force = true))

        lastPromptDaysAgo(15)
        assertEquals(true, opens())

        // A flag value of 0 turns the feature off, and then even a forced request is blocked.
        val off = flags(AppReviewManager.FEATURE_FLAG_NAME to "0").also(features::addFeatureFlagManager)
        assertEquals(false, opens(force = true))
        // The off manager is removed and one with value 1 is added. After that, an unforced
        // request opens again.
        features.removeFeatureFlagManager(off)
        features.addFeatureFlagManager(flags(AppReviewManager.FEATURE_FLAG_NAME to "1"))
        assertEquals(true, opens())
    }
}
