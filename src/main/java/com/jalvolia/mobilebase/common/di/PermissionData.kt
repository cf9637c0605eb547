/*
 * Snapshot of permission flags, timestamped in epoch milliseconds at creation.
 */
package com.jalvolia.mobilebase.common.di

data class PermissionData(
    val timestamp: Long = System.currentTimeMillis(),
    val permissions: Map<String, Boolean> = mapOf()
)
