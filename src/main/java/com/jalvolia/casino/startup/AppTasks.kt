/*
 * Wires the app's startup listeners so that configuration changes flow into AppConfigManager. A
 * change of environment triggers a fresh product config fetch, and each product config emission is
 * turned into Playspan, account page and logout-on-hard-close settings. A separate collector
 * mirrors the available site experiences into the override options, and 401 responses are logged.
 * execute queues all four listeners as prioritized tasks and runs them on the IO dispatcher, while
 * executeSetup runs only the environment listener.
 */
package com.jalvolia.casino.startup

import android.app.Application

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanProductConfig
import com.jalvolia.gaming.common.extension.toAccountPageProductConfig
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.sdk.AppFeatureFlags
import com.jalvolia.mobilebase.taskmanager.task.Priority
import com.jalvolia.mobilebase.taskmanager.task.Task
import com.jalvolia.mobilebase.taskmanager.task.TaskManager
import com.jalvolia.networking.HttpEventCoordinator
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppTasks(
    private val appConfigManager: AppConfigManager,
    private val productConfigProvider: ProductConfigProvider,
    private val httpEventCoordinator: HttpEventCoordinator,
    private val trackingCoordinator: TrackingCoordinator,
    private val featureFlags: AppFeatureFlags,
) {
    /**
     * Stays null until prepare is called with the Application.
     */
    private var application: Application? = null
    /**
     * Shared by every call to execute; executeSetup builds its own manager so its task never lands
     * in this queue.
     */
    private val taskManager = TaskManager()

    private fun listenHttpStatus() {
        // Only logs the path and method of each 401 event; nothing here retries the request or
        // signs the user out.
        httpEventCoordinator.register(401) { httpEvent ->
            DkLog.e(TAG, "Path ${httpEvent.path} with ${httpEvent.method} throws 401 error code")
        }
    }

    private fun listenToConfigs() {
        // The changed environment value is ignored; any change simply triggers a refetch tagged
        // with the ChangedEnv tracking context.
        appConfigManager.executeOnEnvironmentChanges { _ ->
            productConfigProvider.fetchProductConfig(PCTrackingContext.ChangedEnv)
        }
    }

    /**
     * The expression body returns the launched Job, which keeps collecting on Dispatchers.Default
     * after this method returns.
     */
    private fun listenToProductConfig() =
        CoroutineScope(Dispatchers.Default).launch {
            // collectLatest cancels the block still running for an older config as soon as a newer
            // one arrives, so only the latest config is fully applied.
            productConfigProvider.productConfigFlow.collectLatest { productConfigChange ->
                DkLog.i("ProductConfig_Playspan", "Product Config Flow SE: ${appConfigManager.siteExperienceFlow.value.name}")
                // Records which site experience was active when this config arrived, reading the
                // flow's value at that moment.
                trackingCoordinator.trackEvent(
                    OmnomEvent(
                        OmnomRequiredProps(
                            DkEventType.TRACK,
                            "ProductConfigEvent",
                        ),
                        mapOf(
                            "SiteExperience" to appConfigManager.siteExperienceFlow.value.name
                        ),
                    ),
                )
                val productConfig = productConfigChange.activeProductConfig

                // Get current site experience name
                val siteExperience = appConfigManager.siteExperienceFlow.value.name

                // Copies the time reminder settings directly and parses only the transaction
                // manager host.
                val playspanConfig = PlayspanProductConfig(
                    defaultTimeReminder = productConfig.defaultTimeReminder,
                    displayWagerInformationInTimeReminder = productConfig.displayWagerInformationInTimeReminder,
                    displayBalanceInTimeReminder = productConfig.displayBalanceInTimeReminder,
                    timeReminderOptions = productConfig.timeReminderOptions,
                    transactionManagerBaseApiHost = try {
                        // A value without a scheme, such as "api-host/v1", throws
                        // MalformedURLException, so the host becomes null and the rest of the
                        // config still gets applied.
                        URL(productConfig.transactionManagerBaseApiHost)
                    } catch (e: MalformedURLException) {
                        DkLog.w(TAG, "Invalid URL for transactionManagerBaseApiHost: ${productConfig.transactionManagerBaseApiHost}")
                        null
                    },
                )
                // These three updates run after the tracking event for the same emission; a newer
                // emission can cancel them partway through.
                appConfigManager.updateLogoutUsersOnHardClose(productConfig.logoutUsersOnHardClose)
                appConfigManager.updatePlayspanConfig(PlayspanConfig(siteExperience, playspanConfig))
                // Reads siteExperienceFlow again, so it can differ from the name captured above if
                // the site experience changed in between.
                appConfigManager.updateAccountPageConfig(AccountPageConfig(appConfigManager.siteExperienceFlow.value, productConfig.toAccountPageProductConfig()))
            }
        }

    private fun listenToProductConfigSiteExperiencesOptions() {
        // Seeds the override options with the current value right away, before the collector below
        // starts.
        appConfigManager.updateOverrideSiteExperienceOptions(
            productConfigProvider.availableSiteExperienceFlow.value,
        )

        // Runs in its own scope on Dispatchers.Default, so it keeps collecting after this method
        // returns.
        CoroutineScope(Dispatchers.Default).launch {
            productConfigProvider.availableSiteExperienceFlow.collect { value ->
                appConfigManager.updateOverrideSiteExperienceOptions(value)
            }
        }
    }

    suspend fun execute() {
        taskManager.addTask(Task(Priority.HIGH, ::listenToConfigs, name = "Config Changes"))

        taskManager.addTask(Task(Priority.MEDIUM, ::listenHttpStatus, name = "HTTP Status Listener"))

        taskManager.addTask(Task(Priority.LOW, ::listenToProductConfigSiteExperiencesOptions, name = "Listen to Product Config site experience"))

        taskManager.addTask(Task(Priority.HIGH, ::listenToProductConfig, name = "Listen to Product Config changes for Playspan"))

        // executeTasks runs on the IO dispatcher, and this call suspends until it returns.
        withContext(Dispatchers.IO) {
            taskManager.executeTasks()
        }
    }

    suspend fun executeSetup() {
        val setupTaskManager = TaskManager()

        setupTaskManager.addTask(Task(Priority.HIGH, ::listenToConfigs, name = "Config Changes"))

        withContext(Dispatchers.IO) {
            setupTaskManager.executeTasks()
        }
    }

    fun prepare(application: Application) {
        this.application = application
    }
}
