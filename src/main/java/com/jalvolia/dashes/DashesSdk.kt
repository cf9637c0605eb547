/*
 * Sets up the Dashes user stack, and can do so again after a shutdown. initialize builds the
 * analytics reporter, the API configuration repository, the API client provider and the user
 * repository. They all share one IO coroutine scope backed by a supervisor job. The user
 * repository fetches through a use case whose client is a lambda that asks the provider for its
 * client when invoked. shutDown cancels that job and installs a fresh job and scope, so initialize
 * may run again afterwards.
 */
package com.jalvolia.dashes

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.dashes.auth.DashesAuthEvent
import com.jalvolia.dashes.provider.DashesApiClientProvider
import com.jalvolia.dashes.provider.DashesApiConfigurationRepository
import com.jalvolia.dashes.repository.DashesUserRepository
import com.jalvolia.dashes.repository.DefaultDashesUserRepository
import com.jalvolia.dashes.tracking.DashesAnalyticsReporter
import com.jalvolia.dashes.usecase.FetchDashesUserUseCase
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Single entry point for Core Dashes objects
 */
object DashesSdk {

    // passed into each Core class, cancelled in [shutDown]
    private var supervisor = SupervisorJob()

    // to launch coroutines in the context of [supervisor] job
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + supervisor)

    /**
     * Guards initialize against a second call; only shutDown resets it.
     */
    private var isInitialized = false

    /**
     * Only initialize assigns this, so reading it before the first initialize throws. After
     * shutDown it still holds the previous repository, whose scope has been cancelled.
     */
    lateinit var dashesUserRepository: DashesUserRepository

    /**
     * Unless the caller passes its own flows, environment and site experience come from fixed
     * flows holding PROD and the app's default site experience.
     */
    fun initialize(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        dashesAuthEventFlow: StateFlow<DashesAuthEvent>,
        trackingManager: TrackingManager,
        environmentFlow: StateFlow<Environment> = MutableStateFlow(Environment.PROD),
        useCache: Boolean = true,
        siteExperienceFlow: StateFlow<SiteExperience> = MutableStateFlow(appInfo.defaultSiteExperience)
    ) {
        if (isInitialized) {
            throw(IllegalStateException("DashesSdk is already initialized!"))
        }

        // The flag is set before anything is built, so if a constructor below throws, later calls
        // fail here until shutDown.
        isInitialized = true

        // reporters
        val dashesAnalyticsReporter = DashesAnalyticsReporter(trackingManager)

        // dependency injected objects
        val dashesApiConfigurationRepository = DashesApiConfigurationRepository(
            appInfo = appInfo,
            environmentFlow = environmentFlow,
            siteExperienceFlow = siteExperienceFlow,
            coroutineScope = coroutineScope
        )

        // Gets the same scope as the configuration repository, so a single shutDown cancels both
        // together with the user repository.
        val apiClientProvider = DashesApiClientProvider(
            apiConfigRepository = dashesApiConfigurationRepository,
            coroutineScope = coroutineScope,
            appInfo = appInfo,
            deviceInfo = deviceInfo
        )

        // repositories
        dashesUserRepository = DefaultDashesUserRepository(
            fetchDashesUserUseCase = FetchDashesUserUseCase(
                dashesUserApiClient = {
                    apiClientProvider.getApiClient()
                },
            ),
            dashesAnalyticsReporter = dashesAnalyticsReporter,
            dashesAuthEventFlow = dashesAuthEventFlow,
            coroutineScope = coroutineScope,
        )
    }

    /**
     * The old job is cancelled before it is replaced, which stops the coroutines of everything
     * built by the last initialize, and the next initialize then receives a live scope.
     */
    fun shutDown() {
        isInitialized = false
        supervisor.cancel()
        supervisor = SupervisorJob()
        coroutineScope = CoroutineScope(Dispatchers.IO + supervisor)
    }
}
