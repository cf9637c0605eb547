/*
 * Runs this module's network startup work through a TaskManager: one task subscribes to
 * environment and user-identity changes, one initializes the feature manager with a New Relic
 * feature-flag task listed as a dependency and Firebase as the SDK dependency, and one sets the
 * Pusher client's key and cluster. execute registers all three tasks and then runs them on the IO
 * dispatcher.
 */
package com.jalvolia.casino.startup

import android.content.Context
import com.jalvolia.gaming.featuremanagement.FeatureManager
import com.jalvolia.mobilebase.appstate.PusherKeys
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.Priority
import com.jalvolia.mobilebase.taskmanager.task.Task
import com.jalvolia.mobilebase.taskmanager.task.TaskManager
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager
import com.jalvolia.pubsub.clients.SimplePusherClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkTasks(
    private val pusherClient: SimplePusherClient,
    private val appConfigManager: AppConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val featureManager: FeatureManager,
    private val newRelicTrackingManager: NewRelicTrackingManager
) {

    private lateinit var context: Context
    private val taskManager = TaskManager()


    suspend fun initFeatureFlagManager() {
        coroutineScope {
            // join suspends the caller until featureManager.init() completes, so the feature-flag
            // task ends only after initialization.
            launch{ featureManager.init() }.join()
        }
    }

    /**
     * Reads the environment from the state flow's current value at call time, so each call
     * configures Pusher for the environment active at that moment.
     */
    private fun initPusherClient() {
        pusherClient.apply {
            this.apiKey =
                PusherKeys.getPusherKey(appConfigManager.stateFlow.value.environment)
            this.clusterId =
                PusherKeys.getClusterId(appConfigManager.stateFlow.value.environment)
        }
    }

    private fun listenToConfigs() {
        // Re-runs the Pusher setup on every environment change, keeping the key and cluster
        // matched to the new environment.
        appConfigManager.executeOnEnvironmentChanges {
            initPusherClient()
        }
        authenticationManager.executeOnUserIdentityChanges {
            // A null identity leaves the Crashlytics user id and jurisdiction key as they were.
            if (it != null) {
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.setUserId(it.userKey)
                firebaseCrashlytics.setCustomKey(JURISDICTION, it.jurisAuditId)
            }
        }
    }
    /**
     * context is lateinit, so reading it before this is called throws.
     */
    fun prepare(context: Context) {
        this.context = context
    }

    /**
     * Each call adds the tasks again to the same TaskManager.
     */
    suspend fun execute() {
        taskManager.addTask(
            Task(
                priority = Priority.HIGH,
                name = "Network Task Config Changes",
                task = {
                    listenToConfigs()
                }
            )
        )

        taskManager.addTask(
            Task(
                priority = Priority.HIGH,
                dependencyFunctions = listOf(
                    Task(
                        priority = Priority.MEDIUM,
                        name = "New Relic Feature Flags",
                        task = {
                            newRelicTrackingManager.updateFeatureFlagPolicy()
                        }
                    )
                ),
                name = "FirebaseFRC",
                sdkDependency = Sdk.firebase,
                task = {
                    initFeatureFlagManager()
                }
            )
        )

        taskManager.addTask(
            Task(
                priority = Priority.MEDIUM,
                name = "Pusher",
                task = {
                    initPusherClient()
                }
            )
        )

        // Runs the queued tasks off the caller's thread; execute suspends until executeTasks
        // returns.
        withContext(Dispatchers.IO) {
            taskManager.executeTasks()
        }
    }

    companion object {
        /**
         * Name of the Crashlytics custom key that holds the user's jurisAuditId.
         */
        private const val JURISDICTION = "jurisdiction"
    }
}
