package com.jalvolia.accountplatform.contracts

/**
 * CredentialStatus carrying a raw status value
 */
internal class Unknown(
    val value: String
): CredentialStatus()
