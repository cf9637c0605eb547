/*
 * Pairs a permission with its permission type, so both can be passed around as one value.
 */
package com.jalvolia.mobilebase.common.financialplatform

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType

data class PermissionCheck(
    val permission: Permission,
    val permissionType: PermissionType,
)
