/*
 * Serves as the abstract base Application that, on creation, starts cold-boot timing, the
 * foreground executor, New Relic, logging, activity lifecycle tracking, observability wiring, a
 * session observer and a first-launch event. Subclasses supply the logger setup, the New Relic
 * token and the process-death check. Every lateinit dependency that onCreate reads must be
 * assigned before onCreate runs. The lifecycle callbacks keep currentActivity up to date, run the
 * process-death check and start the geo service for activities that are not the launcher. The
 * observability attribute hook turns each "Page" attribute into a New Relic attribute, a memory
 * breadcrumb and a screen event.
 */
package com.jalvolia.mobilebase.core.application

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.common.startup.StartupEnvironment
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor
import com.jalvolia.mobilebase.core.util.BootstrapMessages
import com.jalvolia.mobilebase.core.util.isBackgroundProcess
import com.jalvolia.mobilebase.core.util.isLauncherActivity
import com.jalvolia.mobilebase.core.util.toMb
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.coldboot.ColdBootManager
import com.jalvolia.mobilebase.observability.session.SessionObserver
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.PolicyValidator
import com.jalvolia.tracking.util.TrackingHelper

abstract class DkApplication : Application() {

    val dkLogger = DkLog.instance
    private val runtime: Runtime = Runtime.getRuntime()
    /**
     * Read once when the application object is constructed, because the heap ceiling does not
     * change while the process runs.
     */
    private val maxMemory = runtime.maxMemory()
    private val usedMemoryInMb: Double
        get() {
            // Computed on every read as allocated heap minus its free part, so each page
            // breadcrumb records the memory in use at that moment.
            val usedMem = runtime.totalMemory() - runtime.freeMemory()
            return usedMem.toMb()
        }

    abstract fun setupLogger()

    abstract val newRelicApplicationToken: String
    abstract fun checkForProcessDeath()
    open fun activityResumed(activity: Activity) { }
    open fun activityPaused(activity: Activity) { }

    /**
     * Reading any of these lateinit properties before assignment throws
     * UninitializedPropertyAccessException, and onCreate reads startupEnvironment,
     * trackingCoordinator, policyValidator, newRelicTrackingManager, simpleDataStoreManager and
     * foregroundExecutor.
     */
    internal open lateinit var startupEnvironment: StartupEnvironment

    internal lateinit var policyValidator: PolicyValidator
    lateinit var simpleDataStoreManager: SimpleDataStoreManager

    internal open lateinit var trackingCoordinator: TrackingCoordinator
    internal lateinit var newRelicTrackingManager: NewRelicTrackingManager

    lateinit var foregroundExecutor: ForegroundExecutor

    var currentActivity: Activity? = null

    /**
     * Marks the cold boot as a cached process when this process currently reports itself as a
     * background process, or when the system returns no process list.
     */
    fun onApplicationPostCreate() {
        val coldBootManager = ColdBootManager
        coldBootManager.onApplicationCreated()
        if (isCachedProcess()) {
            coldBootManager.recordCachedProcess()
        }
    }

    private fun isCachedProcess(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A null process list is treated as cached rather than as a normal foreground start.
        val appProcesses = activityManager.runningAppProcesses ?: return true

        // Only the entry whose pid equals this process's pid is considered, so the state of other
        // processes of the app does not affect the result.
        return appProcesses.any { processInfo ->
            processInfo.pid == android.os.Process.myPid() &&
                processInfo.isBackgroundProcess()
        }
    }

    override fun onCreate() {
        super.onCreate()
        DkLog.i(TAG, "Create")
        // Cold-boot timing starts right after super.onCreate, so the setup steps below count
        // toward the measured startup.
        ColdBootManager.start()

        foregroundExecutor.listen(this)
        startNewRelic()
        setupLogger()

        listenForActivityChanges()
        // Runs after startNewRelic, so the New Relic manager is already started when attributes
        // and breadcrumbs are forwarded to it.
        setupDkObservability()
        SessionObserver(simpleDataStoreManager, this)

        trackEventIfFirstLaunch()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        DkLog.i(TAG, "Low Memory")
    }

    override fun onTerminate() {
        super.onTerminate()
        DkLog.i(TAG, "Terminate")
    }

    private fun startNewRelic() {
        newRelicTrackingManager.start(newRelicApplicationToken, this)
    }

    private fun listenForActivityChanges() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, b: Bundle?) {
                DkLog.i(TAG, "Activity $activity - Created")
                currentActivity = activity
            }

            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                DkLog.i(TAG, "Activity $activity - PreCreated")
                super.onActivityPreCreated(activity, savedInstanceState)
                // Set as early as pre-creation, so checkForProcessDeath and any code run during
                // the activity's onCreate see the new activity.
                currentActivity = activity
                // The launcher activity skips the process-death check, while every other activity
                // runs it before its own onCreate.
                if (!activity.isLauncherActivity()) {
                    checkForProcessDeath()
                }
            }

            override fun onActivityStarted(activity: Activity) {
                DkLog.i(TAG, "Activity $activity - Started")
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                DkLog.i(TAG, "Activity $activity - Resumed")
                activityResumed(activity)
                if (!activity.isLauncherActivity()) {
                    // Started on every resume of a non-launcher activity, so it is also called
                    // again when returning from the background.
                    GeoAppManager.startService()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                DkLog.i(TAG, "Activity $activity - Paused")
                activityPaused(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                DkLog.i(TAG, "Activity $activity  - Stopped")
                // Cleared only when the stopped activity is the current one. For example, going
                // from A to B starts B and then stops A, and because A is not B, currentActivity
                // stays B.
                if (activity == currentActivity) {
                    currentActivity = null
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                DkLog.i(TAG, "Activity $activity - Destroyed")
            }
        })
    }

    /**
     * Wires observability to tracking: page attributes become New Relic attributes,
     * breadcrumbs and screen events.
     */
    private fun setupDkObservability() {
        DkObservability
            .setTrackingCoordinator(trackingCoordinator)
            .setValidator(policyValidator)
            .addAttributeMethod { key, value ->
                when (key) {
                    // Only the "Page" key is handled, and attributes with any other key are
                    // ignored here.
                    PAGE -> {
                        newRelicTrackingManager.setAttribute(key, value)

                        // For a page value "home" this records breadcrumb "Page" with Route=home
                        // and the used and maximum heap in megabytes as strings.
                        newRelicTrackingManager.recordBreadcrumb(
                            PAGE, mapOf(
                                ROUTE to value,
                                USED_MEMORY to usedMemoryInMb.toString(),
                                MAX_MEMORY to maxMemory.toMb().toString(),
                            )
                        )

                        // The screen event is named after the route value, has empty props and
                        // carries a Navigation context for the same route.
                        trackingCoordinator.trackEvent(
                            TrackingHelper.buildOmnomScreenEvent(
                                eventName = value,
                                props = mapOf(),
                                context = BootstrapMessages.Navigation(route = value)
                            )
                        )
                    }
                }
            }.setBreadcrumbMethod { key, value ->
                newRelicTrackingManager.recordBreadcrumb(key, value)
            }.start(this)
    }

    private fun trackEventIfFirstLaunch() {
        // The event is sent on every process start for which startupEnvironment reports a first
        // launch, because no flag is kept here to prevent repeats.
        if (startupEnvironment.isFirstLaunch()) {
            trackingCoordinator.trackEvent(
                policyValidator.createEvent(
                    eventType = DkEventType.TRACK,
                    eventName = FIRST_LAUNCH_EVENT,
                    eventProps = mapOf()
                )
            )
        }
    }

    companion object {
        private const val TAG = "DkApplication"
        private const val PAGE = "Page"
        private const val ROUTE = "Route"
        private const val USED_MEMORY = "UsedMemory"
        private const val MAX_MEMORY = "MaxMemory"
        private const val FIRST_LAUNCH_EVENT = "FirstLaunch"

        var brazePushDeeplink: String? = null
    }
}
