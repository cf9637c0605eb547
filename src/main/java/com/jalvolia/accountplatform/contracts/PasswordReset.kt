package com.jalvolia.accountplatform.contracts

/**
 * CredentialStatus sent when the credentials come from a password reset.
 */
class PasswordReset : CredentialStatus()
