/*
 * Drives StartupViewModel over a real StartupSystem with a fake StartupEnvironment for a returning
 * user, and checks the order start-up keeps. The SDK setup and the loading animation must both
 * complete before the soft geolocation check runs. A passing check completes it and finishes
 * start-up once, while a hard failure marks it Failed and never finishes. The fake counts soft
 * checks and finishes so each test can see how often they ran.
 */
package com.jalvolia.mobilebase.common.startup

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.mobilebase.common.di.PermissionData
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.PolicyValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupSystemTest {

    /** The start-up's outside world: a returning user whose soft geolocation check gives [softCheck]. */
    private class ReturningUser(private val softCheck: StartupTaskResult) : StartupEnvironment {
        /**
         * Counts calls to softGeolocationCheck. It stays 0 until the animation completes, which is
         * how the first test shows that the check waits.
         */
        var softChecks = 0
        /**
         * Counts calls to finishFTUEStartup. It is 1 after a passing soft check and stays 0 after
         * a hard failure.
         */
        var finished = 0
        /**
         * Unconfined runs the start-up's coroutines on the calling thread until they suspend. None
         * of these fakes suspend, so each state has settled by the time the view-model call
         * returns.
         */
        override val coroutineContext = Dispatchers.Unconfined
        override val enabledPermissionsFlow: StateFlow<PermissionData> = MutableStateFlow(PermissionData())
        override var deferredDeepLink: Intent? = null
        override var deferredDeepLinkHandler: ((Intent) -> Unit)? = null
        override var canHandleDeepLinkNow = false
        /**
         * With both first-launch checks false, the fake stands for a user who has opened the app
         * before.
         */
        override fun isFirstLaunch() = false
        override fun isFirstLaunchSplashScreenNotShown() = false
        override fun setPauseForGeolocation(pause: Boolean) {}
        override fun setPauseForPermissionAndPlayspan(pause: Boolean) {}
        override fun finishFTUEStartup() { finished++ }
        override suspend fun softGeolocationCheck(metaData: StartupTaskMetaData): StartupTaskResult {
            softChecks++
            return softCheck
        }
        /**
         * The permission and notification steps always pass, so the soft check is the only step
         * whose result varies between tests.
         */
        override suspend fun permissionCheck(activity: ComponentActivity, permissions: List<Permission>) = StartupTaskResult.Passed
        override suspend fun notificationPermission(metaData: StartupTaskMetaData) = StartupTaskResult.Passed
        override fun notificationPermissionDismissed() {}
    }

    /**
     * Refuses every event, and createEvent throws if it is ever called, so a run that builds an
     * event fails loudly.
     */
    private val noTracking = object : PolicyValidator {
        override fun canSendEvent(tracker: String, eventName: String) = false
        override fun createEvent(eventType: EventType, eventName: String, eventProps: Map<String, Any?>, defaultTracker: String): Event =
            throw UnsupportedOperationException()
    }

    private fun startup(environment: StartupEnvironment): StartupViewModel {
        // The cancelled Job means nothing the tracker launches ever runs.
        val tracker = MbTracker(MutableStateFlow(TrackingCoordinator()), noTracking, CoroutineScope(Job().apply { cancel() }))
        // The system and the view model share one environment, so the counters see calls made from
        // either of them.
        return StartupViewModel(environment, StartupSystem(environment, tracker), tracker)
    }

    @Test
    fun aReturningUserFinishesStartUpOnceTheSdksAndTheAnimationAreDoneAndTheSoftCheckPasses() {
        val environment = ReturningUser(StartupTaskResult.Passed)
        val startup = startup(environment)

        startup.start()
        assertEquals(StartupTaskStatus.Started, startup.startupState().sdkSetupStatus)
        startup.setupSdksComplete()
        assertEquals(StartupTaskStatus.Started, startup.startupState().loadingScreenAnimationFinished)
        // The SDKs are done but the animation is still Started, so the soft check has not run yet.
        assertEquals(0, environment.softChecks)

        startup.loadingScreenAnimationComplete()

        assertEquals(1, environment.softChecks)
        assertEquals(StartupTaskStatus.Completed, startup.startupState().geolocationSoftCheck)
        assertEquals(1, environment.finished)
    }

    @Test
    fun aHardFailureOfTheSoftCheckStopsStartUp() {
        // The HardFailure carries an exception as its cause; the test only checks the resulting
        // Failed state, not the message.
        val environment = ReturningUser(StartupTaskResult.HardFailure(IllegalStateException("outside the jurisdiction")))
        val startup = startup(environment)

        startup.start()
        startup.setupSdksComplete()
        startup.loadingScreenAnimationComplete()

        assertTrue(startup.startupState().geolocationSoftCheck is StartupTaskStatus.Failed)
        assertEquals(0, environment.finished)
    }
}
