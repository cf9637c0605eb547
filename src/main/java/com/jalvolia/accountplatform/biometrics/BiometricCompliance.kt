/*
 * Contract deciding whether biometric login is allowed, given an optional easy-login
 * configuration.
 */
package com.jalvolia.accountplatform.biometrics

import com.jalvolia.accountplatform.productconfig.domain.model.NativeEasyLogin

internal interface BiometricCompliance {
    fun isBiometricsAllowed(nativeEasyLogin: NativeEasyLogin?): BiometricComplianceState
}
