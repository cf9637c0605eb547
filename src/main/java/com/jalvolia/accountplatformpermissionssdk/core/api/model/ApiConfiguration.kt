package com.jalvolia.accountplatformpermissionssdk.core.api.model

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment

/**
 * Configuration for api client implementation
 * @property environment [PermissionsEnvironment]
 * @property siteExperience Site experience of the service.
 */
data class ApiConfiguration(
    val environment: PermissionsEnvironment,
    val siteExperience: String
)
