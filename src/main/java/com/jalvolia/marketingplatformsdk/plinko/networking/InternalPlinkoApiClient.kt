package com.jalvolia.marketingplatformsdk.plinko.networking

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.core.api.ApiClient
import com.jalvolia.marketingplatformsdk.plinko.Plinko
import com.jalvolia.marketingplatformsdk.plinko.analytics.PlinkoTracker
import com.jalvolia.marketingplatformsdk.plinko.data.api.PlinkoApiService
import com.jalvolia.marketingplatformsdk.plinko.data.repository.DefaultPlinko
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

/**
 * Internal api client built on [ApiClient] that provides [plinko].
 *
 * @property authEventFlow to determine whether a user is logged in or not.
 * @property siteExperienceFlow is [StateFlow] of [SiteExperience] used to configure
 * the base Retrofit client.
 * @property appInfo to provide to site experience Retrofit client
 * @property deviceInfo to provide to site experience Retrofit client
 * @property environmentFlow to provide to site experience Retrofit client
 * @property dispatcher to configure retrofit client
 * @property plinkoTracker implementation
 */
internal class InternalPlinkoApiClient(
    private val authEventFlow: StateFlow<MPAuthEvent>,
    siteExperienceFlow: StateFlow<SiteExperience>,
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<Environment>,
    private val plinkoTracker: PlinkoTracker,
    dispatcher: CoroutineDispatcher,
) : ApiClient<PlinkoApiService>(
    appInfo = appInfo,
    siteExperienceFlow = siteExperienceFlow,
    environmentFlow = environmentFlow,
    deviceInfo = deviceInfo,
    klass = PlinkoApiService::class.java,
    dispatcher = dispatcher,
) {

    /**
     * Every call builds a new DefaultPlinko. The lambda defers service() until each request, and
     * the shared authEventFlow means login state is read when opting in, not when this object is
     * created.
     */
    fun plinko(): Plinko =
        DefaultPlinko(
            appInfo = appInfo,
            authEventFlow = authEventFlow,
            plinkoTracker = plinkoTracker,
            service = { service() },
        )

    override fun shouldPrependSiteExperience(): Boolean = true
}
