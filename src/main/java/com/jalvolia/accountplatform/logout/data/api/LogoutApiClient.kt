/*
 * Binds the logout Retrofit interface to the shared ApiClient base, which receives
 * LogoutApiService's class object. The networking stack, environment and site-experience state
 * flows, cookie storage, app and device info and dispatcher all pass through unchanged.
 * DefaultLogoutRepository reaches the logout endpoint through this client's service().
 */
package com.jalvolia.accountplatform.logout.data.api

import com.jalvolia.accountplatform.core.api.ApiClient
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state or logic of its own and forwards every argument, with logoutNetworking passed as
 * accountPlatformNetworking.
 */
public class LogoutApiClient(
    logoutNetworking: AccountPlatformNetworking,
    siteExperience: StateFlow<String>,
    environmentFlow: StateFlow<APEnvironment>,
    cookieRepository: CookieRepository,
    appInfo: APAppInfo,
    deviceInfo: APDeviceInfo,
    dispatcher: CoroutineDispatcher
) : ApiClient<LogoutApiService>(
    appInfo = appInfo,
    deviceInfo = deviceInfo,
    environmentFlow = environmentFlow,
    siteExperience = siteExperience,
    cookieRepository = cookieRepository,
    dispatcher = dispatcher,
    klass = LogoutApiService::class.java,
    accountPlatformNetworking = logoutNetworking
)
