/*
 * Supplies RevereApiService through the shared ApiClient base, which receives the app, device,
 * environment and site-experience inputs. Construction calls start, and every service() request
 * first checks the current auth event and the JWE.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.core.api.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

internal class RevereApiClient(
    authEventFlow: StateFlow<MPAuthEvent>,
    private val getJweUseCase: GetJweUseCase,
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<Environment>,
    siteExperienceFlow: StateFlow<SiteExperience>,
    dispatcher: CoroutineDispatcher
) : ApiClient<RevereApiService>(
    appInfo,
    deviceInfo,
    environmentFlow,
    siteExperienceFlow,
    RevereApiService::class.java,
    dispatcher
) {
    /**
     * Kept only here, not passed to the base, so service() can read its latest value.
     */
    private val authEventFlow: StateFlow<MPAuthEvent> = authEventFlow

    init {
        // Runs after authEventFlow is set, since Kotlin runs initializers and init blocks in
        // source order.
        start()
    }

    override fun shouldPrependSiteExperience(): Boolean = true

    // The service is only handed out to a logged-in user with a JWE available.
    override suspend fun service(): RevereApiService {
        // Because || short-circuits, getJweUseCase is invoked only for a LoggedIn user.
        if (
            authEventFlow.value !is MPAuthEvent.LoggedIn || getJweUseCase() == null
        ) {
            throw UnauthorizedException()
        }
        return super.service()
    }
}
