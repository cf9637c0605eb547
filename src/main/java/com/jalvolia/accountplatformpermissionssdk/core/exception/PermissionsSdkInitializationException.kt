/*
 * Exception type whose required message string is passed straight to the base Exception.
 */
package com.jalvolia.accountplatformpermissionssdk.core.exception

class PermissionsSdkInitializationException(override val message: String) : Exception(message)
