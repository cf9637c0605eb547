/*
 * Binds the shared ApiClient base to the login endpoints by passing it LoginApiService's class
 * along with the app and device info, the environment and site-experience state flows, the cookie
 * repository, the dispatcher and the networking it receives. It declares no members of its own.
 */
package com.jalvolia.accountplatform.login.data.api

import com.jalvolia.accountplatform.core.api.ApiClient
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

class LoginApiClient(
    networking: AccountPlatformNetworking,
    appInfo: APAppInfo,
    deviceInfo: APDeviceInfo,
    environmentFlow: StateFlow<APEnvironment>,
    siteExperience: StateFlow<String>,
    cookieRepository: CookieRepository,
    dispatcher: CoroutineDispatcher
) : ApiClient<LoginApiService>(
    appInfo,
    deviceInfo,
    environmentFlow,
    siteExperience,
    cookieRepository,
    dispatcher,
    LoginApiService::class.java,
    networking
)
