/*
 * Exception requiring a non-null message, which is also passed to the superclass.
 */
package com.jalvolia.accountplatformplayspansdk.domain.exceptions

class NoPlayspanUserLoggedOutException(override val message: String) : Exception(message) {}
