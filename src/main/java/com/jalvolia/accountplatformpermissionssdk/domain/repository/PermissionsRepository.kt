/*
 * Declares how callers fetch a permission's Restrictions for a given list of string parameters;
 * implementations choose the data source.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.repository

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restrictions

interface PermissionsRepository {
    suspend fun getRestrictions(
        permission: Permission,
        parameters: List<String>,
    ): Restrictions
}
