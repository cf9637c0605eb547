/*
 * Compliance result that refuses biometrics, carrying the disabled state that applies.
 */
package com.jalvolia.accountplatform.biometrics

class Disallowed(val complianceState: BiometricComplianceDisabledState) : BiometricComplianceState()
