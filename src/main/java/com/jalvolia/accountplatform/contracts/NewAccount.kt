package com.jalvolia.accountplatform.contracts

/**
 * CredentialStatus sent when the credentials belong to a newly created account.
 */
class NewAccount : CredentialStatus()
