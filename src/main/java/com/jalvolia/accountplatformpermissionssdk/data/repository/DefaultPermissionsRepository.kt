/*
 * Fetches restrictions for one permission through the API client's permission service and turns
 * the reply into domain Restrictions. The only state is the injected client, which
 * PermissionsModule shares as a singleton.
 */
package com.jalvolia.accountplatformpermissionssdk.data.repository

import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient
import com.jalvolia.accountplatformpermissionssdk.core.api.networking.toResult
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.toCorrectiveActionName
import com.jalvolia.accountplatformpermissionssdk.data.extension.toRestrictions
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restrictions
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository

internal class DefaultPermissionsRepository internal constructor(
    private val apiClient: PermissionsApiClient
) : PermissionsRepository {

    override suspend fun getRestrictions(
        permission: Permission,
        parameters: List<String>
    ): Restrictions {
        // The parameters are sent as one comma-joined string, so ["a","b"] becomes "a,b" and an
        // empty list becomes "". A null from toResult becomes an IllegalStateException; any other
        // value is mapped through toRestrictions.
        return apiClient.permissionService()
            .getRestrictionsForPermission(
                correctiveActionName = permission.toCorrectiveActionName(),
                parameters = parameters.joinToString(",")
            ).toResult()
            ?.toRestrictions() ?: throw IllegalStateException("Empty restrictions response")
    }
}
