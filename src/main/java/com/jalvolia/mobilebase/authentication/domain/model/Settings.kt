package com.jalvolia.mobilebase.authentication.domain.model

import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test

/**
 * Defaults select the Test environment and the Jalvolia operator; environments lists Production,
 * Preprod and Test in that order.
 */
public data class Settings(val isBiometricsEnabled: Boolean = false,
        val selectedEnvironment: String = Test().env,
        val selectedOperator: DKOperator = DKOperator.Jalvolia,
        val environments: List<DKMobileBaseEnvironment> = listOf(Production(), Preprod(), Test()))
