/*
 * Failure details for a login; hashcashQuality may be null.
 */
package com.jalvolia.accountplatform.contracts

class FailedLoginStatus(
    val errorMessage: String,
    val errorCode: String,
    val requiresHashcash: Boolean,
    val hashcashQuality: Int?,
) : LoginStatus()
