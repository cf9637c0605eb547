package com.jalvolia.accountplatformpermissionssdk

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission

/**
 * Configuration for primary and secondary permissions to manage.
 */
data class PermissionConfiguration(
    val primaryPermission: Permission,
    val secondaryPermission: Permission? = null,
)
