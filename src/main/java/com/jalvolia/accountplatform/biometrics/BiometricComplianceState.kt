package com.jalvolia.accountplatform.biometrics

/**
 * Outcome of the easy-login compliance check: [Allowed], or [Disallowed] with its reason.
 */
sealed class BiometricComplianceState
