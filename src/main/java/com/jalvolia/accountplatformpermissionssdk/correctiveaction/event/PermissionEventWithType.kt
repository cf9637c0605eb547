/*
 * Pairs a PermissionEvent with a flag marking it as primary.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.event

/**
 * primaryPermissionEvents emits the first entry per map with isPrimary true.
 */
data class PermissionEventWithType(val isPrimary: Boolean, val event: PermissionEvent)
