package com.jalvolia.accountplatform.biometrics

/**
 * Biometric login may be offered.
 */
class Allowed : BiometricComplianceState()
