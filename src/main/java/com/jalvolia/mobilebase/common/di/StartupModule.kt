/*
 * Provides the StartupEnvironment that startup tasks query and drive, built as one anonymous
 * object over shared preferences, the navigation, permissions, geolocation, data store and
 * feature-configuration collaborators. Creating it reads and clears the first-launch flag, then
 * starts a background poller on Dispatchers.Default that re-checks location and notification
 * grants every TICK_DURATION milliseconds into a state flow. The notification task reads that flow
 * and, if needed, opens the primer screen and suspends until notificationPermissionDismissed is
 * called. Deep links arriving before finishFTUEStartup are held in synchronized properties and
 * replayed on the main thread once it runs.
 */
package com.jalvolia.mobilebase.common.di

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformpermissionssdk.core.exception.PermissionsSdkInitializationException
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.common.startup.StartupEnvironment
import com.jalvolia.mobilebase.common.startup.StartupTaskMetaData
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

object StartupModule {

    /**
     * Feature-configuration key whose Long value, in hours, overrides the site-experience cache
     * window.
     */
    private const val SITE_EXPERIENCE_CACHE_KEY = "MB_SiteExperienceCacheInHours"

    /**
     * Cache window used when the feature configuration returns no value.
     */
    private const val GEOLOCATION_SITE_EXPERIENCE_CACHE_HOURS = 24L
    /**
     * Preference key holding the epoch-millisecond time of the last site-experience change; it is
     * compared with Instant.toEpochMilli.
     */
    private const val LAST_SITE_EXPERIENCE_UPDATED_KEY = "SiteExperienceLastUpdated"

    fun provideStartupEnvironment(
        navigationManager: NavigationManager,
        permissionsManager: Provider<PermissionsManager>,
        applicationContext: Context,
        geoAppManager: GeoAppManager,
        dataStoreManager: DataStoreManager,
        featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    ): StartupEnvironment {
        return object : StartupEnvironment {

            private val sharedPreferences: SharedPreferences =
                applicationContext.getSharedPreferences(
                    "${applicationContext.packageName}_preferences",
                    Context.MODE_PRIVATE,
                )

            private val firstLaunchKey = "IsFirstLaunch"

            // Read once at creation; the stored flag is cleared right after the first read
            private val _isFirstLaunch: Boolean

            /**
             * Runs before the property initializers declared below it; a missing key reads as
             * true, so only the first environment created after install reports a first launch.
             */
            init {
                val isFirstLaunch = sharedPreferences.getBoolean(firstLaunchKey, true)

                if (isFirstLaunch) {
                    // The edit extension applies asynchronously, but the in-memory flag already
                    // holds the value read above.
                    sharedPreferences.edit {
                        putBoolean(firstLaunchKey, false)
                    }
                }

                _isFirstLaunch = isFirstLaunch
            }

            override fun isFirstLaunch(): Boolean {
                return _isFirstLaunch
            }

            /**
             * Read on first call and cached for this instance; a missing key counts as not shown.
             */
            private val _isFirstLaunchSplashScreenNotShown = lazy {
                !sharedPreferences.getBoolean("FirstLaunchSplashShown", false)
            }

            override fun isFirstLaunchSplashScreenNotShown(): Boolean {
                return _isFirstLaunchSplashScreenNotShown.value
            }

            /**
             * Read once on first use; a missing key gives 0, so the soft geolocation check treats
             * the cache as expired.
             */
            private val _timeOfLastSiteExperienceChange = lazy {
                sharedPreferences.getLong(LAST_SITE_EXPERIENCE_UPDATED_KEY, 0L)
            }

            /**
             * Each accessor locks this object, so the deep-link fields can be set and read from
             * different threads.
             */
            override var deferredDeepLink: Intent? = null
                @Synchronized get
                @Synchronized set

            override var canHandleDeepLinkNow: Boolean = false
                @Synchronized get
                @Synchronized set

            override var deferredDeepLinkHandler: ((Intent) -> Unit)? = null
                @Synchronized get
                @Synchronized set

            /**
             * Also the context of the scope that runs the permission poller below.
             */
            override val coroutineContext: CoroutineContext
                get() = Dispatchers.Default

            /**
             * Sets the flag first so later deep links can be handled directly, then replays any
             * held link on the main thread if a handler is registered.
             */
            override fun finishFTUEStartup() {
                canHandleDeepLinkNow = true
                MainScope().launch {
                    deferredDeepLink?.let { deferredDeepLinkHandler?.invoke(it) }
                }
            }

            /**
             * Completes only once; after dismissal, any later await returns at once.
             */
            val notificationPrimerClose = CompletableDeferred<Unit>()

            /**
             * Passes at once if the polled notification grant is true or the stored primer
             * acknowledgement is true; a null acknowledgement counts as not acknowledged.
             */
            override suspend fun notificationPermission(metaData: StartupTaskMetaData) : StartupTaskResult {
                if (enabledPermissionsFlow.value.permissions[Manifest.permission.POST_NOTIFICATIONS] == true
                    || dataStoreManager.getBoolean("notification_primer_ack") == true
                ) return StartupTaskResult.Passed
                else {
                    // navigate to Notification Primer Screen
                    withContext(Dispatchers.Main) {
                        // Navigation is done on the main dispatcher; the task then suspends until
                        // notificationPermissionDismissed completes the deferred.
                        navigationManager.navigate(MobileBaseScreen.PushNotificationPrimer.route)
                    }

                    notificationPrimerClose.await()
                    return StartupTaskResult.Passed
                }
            }

            override fun notificationPermissionDismissed() {
                notificationPrimerClose.complete(Unit)
            }

            /**
             * Picks one event from the SDK results in list order: the first Success wins;
             * otherwise the first non-null event is kept. For example, [A to NetworkError, B to
             * UserCancelled] gives NetworkError and a hard failure, while [A to UserCancelled, B
             * to Success] passes.
             */
            override suspend fun permissionCheck(
                activity: ComponentActivity,
                permissions: List<Permission>
            ): StartupTaskResult {
                // Fetched from the provider on each call rather than held.
                val permissionManager = permissionsManager.get()
                val permissionResult = permissionManager.accountPermissionCheck(activity = activity, callOrigin = "StartupModule")
                var resultEvent: PermissionEvent? = null
                for (permission in permissions) {
                    val permissionTypeResult = permissionResult[permission] ?: continue
                    val event = permissionTypeResult.event ?: continue
                    if (event is PermissionEvent.Success) {
                        resultEvent = event
                        break
                    }
                    if (resultEvent == null) resultEvent = event
                }
                // An empty list, or one with no events, falls back to a Failure event and so to a
                // hard failure.
                if (resultEvent == null)
                    resultEvent = PermissionEventWithType(true, PermissionEvent.Failure()).event
                return when (resultEvent) {
                    is PermissionEvent.Success -> StartupTaskResult.Passed
                    is PermissionEvent.UserCancelled,
                    is PermissionEvent.WebviewFailure -> StartupTaskResult.SoftFailure()
                    is PermissionEvent.Failure -> StartupTaskResult.HardFailure(
                        IllegalStateException(resultEvent.message),
                    )

                    is PermissionEvent.InternalError -> StartupTaskResult.HardFailure(
                        IllegalStateException(resultEvent.message),
                    )

                    is PermissionEvent.NetworkError -> StartupTaskResult.HardFailure(
                        IllegalStateException(resultEvent.message),
                    )
                }
            }

            /**
             * Requests geolocation only when the cache has expired. With a 24-hour window and a
             * change stored 30 hours ago, the cutoff (now minus 24 hours) is later than the stored
             * time, so a request is made; with a change 10 hours ago the task passes.
             */
            override suspend fun softGeolocationCheck(metaData: StartupTaskMetaData): StartupTaskResult {
                val lastSiteExperienceString = GeoAppManager.lastKnownValidSiteExperience()
                val cacheTimeInHours = featureConfigurationCoordinator.getFeature(
                    SITE_EXPERIENCE_CACHE_KEY,
                    Long::class.java
                ) ?: GEOLOCATION_SITE_EXPERIENCE_CACHE_HOURS

                val now = Instant.now()
                val cacheExpiration = now.minus(cacheTimeInHours, ChronoUnit.HOURS)

                if (cacheExpiration.toEpochMilli() > _timeOfLastSiteExperienceChange.value) {
                    DkLog.i("StartupModule", "Performing GeoSoftCheck Last Site Ex: $lastSiteExperienceString")
                    val result = GeoAppManager.requestSoftGeolocation()
                    // A status of false gives a soft failure only while attempts is 0 or 1; from
                    // the third attempt on the task passes even if the request failed.
                    return if (result.status == false && metaData.attempts < 2) StartupTaskResult.SoftFailure() else StartupTaskResult.Passed
                }

                return StartupTaskResult.Passed
            }

            /**
             * Declared before the permission flow so it is initialized when that flow's
             * initializer launches the poller.
             */
            private val coroutineScope = CoroutineScope(coroutineContext)

            // Flow that ticks every TICK_DURATION milliseconds
            private val tickFlow = flow {
                while (true) {
                    delay(TICK_DURATION)
                    emit(Unit)
                }
            }

            /**
             * Starts with both permissions false and is corrected only after the first tick, so
             * reads during the first 500 ms see false.
             */
            private val _enabledPermissionsFlow =
                MutableStateFlow(
                    PermissionData(
                        permissions =
                            mapOf(
                                Manifest.permission.ACCESS_FINE_LOCATION to false,
                                Manifest.permission.POST_NOTIFICATIONS to false,
                            ),
                    ),
                ).also { currentPermissions ->
                    coroutineScope.launch {
                        // Collects forever within coroutineScope.
                        tickFlow.collect {
                            val permissionsSnapshot = currentPermissions.value.permissions
                            // Iterates a snapshot of the keys, so the set of polled permissions
                            // stays the two listed above.
                            for (permission in permissionsSnapshot) {
                                // update re-applies the lambda if another writer changed the value
                                // in between, so each key is rewritten on the latest map.
                                currentPermissions.update { x ->
                                    val newMap = x.permissions.toMutableMap()
                                    newMap[permission.key] =
                                        ActivityCompat.checkSelfPermission(
                                            applicationContext,
                                            permission.key,
                                        ) == PackageManager.PERMISSION_GRANTED
                                    PermissionData(
                                        permissions = newMap,
                                    )
                                }
                            }
                        }
                    }
                }

            override val enabledPermissionsFlow: StateFlow<PermissionData> = _enabledPermissionsFlow.asStateFlow()

            override fun setPauseForPermissionAndPlayspan(pause: Boolean) {
                try {
                    // Getting the SDK from the provider can throw when it is not initialized; that
                    // case is logged and the pause request is dropped.
                    permissionsManager.get().pause = pause
                } catch (ex: PermissionsSdkInitializationException) {
                    DkLog.d(TAG, "Permissions SDK not initialized", ex)
                }
            }

            override fun setPauseForGeolocation(pause: Boolean) {
                geoAppManager.pause = pause
            }
        }
    }

    /**
     * Polling interval in milliseconds for tickFlow.
     */
    private const val TICK_DURATION = 500L
}
