/*
 * Builds the refer-a-friend URL by appending "/refer" to a product base URL made from the given
 * subdomain and the app's operator.
 */
package com.jalvolia.marketingplatformsdk.referafriend.data.repository

import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.core.networking.model.SubDomain
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository

internal class DefaultReferAFriendRepository(
    private val generateProductBaseUrl: GenerateProductBaseUrl,
    private val appInfo: AppInfo,
) : ReferAFriendRepository {
    override fun generateReferUrl(subDomain: SubDomain?): String {
        return buildString {
            // A null subDomain skips the base URL, so the result is only the relative path
            // "/refer".
            subDomain?.let { append(generateProductBaseUrl(it, appInfo.operator)) }
            append("/refer")
        }
    }
}
