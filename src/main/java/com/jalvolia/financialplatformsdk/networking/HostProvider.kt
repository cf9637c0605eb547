/*
 * Maps an environment and an operator to a host string. DKHostProvider implements it using string
 * resources.
 */
package com.jalvolia.financialplatformsdk.networking

import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.mobilebase.DKMobileBaseEnvironment

interface HostProvider {
    fun provideHost(environment: DKMobileBaseEnvironment, operator: DKOperator): String
}
