/*
 * Binds ProductConfigApiService to the shared ApiClient base. It adds no members of its own: every
 * constructor dependency is passed unchanged to the base class, along with the service's class
 * token as klass.
 */
package com.jalvolia.accountplatform.productconfig.data.api

import com.jalvolia.accountplatform.core.api.ApiClient
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

internal class ProductConfigApiClient(
    networking: AccountPlatformNetworking,
    appInfo: APAppInfo,
    deviceInfo: APDeviceInfo,
    environmentFlow: StateFlow<APEnvironment>,
    siteExperience: StateFlow<String>,
    cookieRepository: CookieRepository,
    dispatcher: CoroutineDispatcher
) : ApiClient<ProductConfigApiService>(
    appInfo = appInfo,
    deviceInfo = deviceInfo,
    environmentFlow = environmentFlow,
    siteExperience = siteExperience,
    cookieRepository = cookieRepository,
    dispatcher = dispatcher,
    klass = ProductConfigApiService::class.java,
    accountPlatformNetworking = networking
)
