package com.jalvolia.accountplatformpermissionssdk.core.model

/**
 * Represents the type of permission state for a permission
 */
enum class PermissionType {
    /**
     * Indicates that a permission state is set to allow
     */
    ALLOW,
    /**
     * Indicates that a permission state is set to deny
     */
    DENY,
}
