/*
 * Holds the deposit flow options, with defaults of BASE flow, a null fundsNeeded amount, DARK
 * color mode and onlySecureDeposit switched off.
 */
package com.jalvolia.financialplatformsdk.domain

import com.jalvolia.financialplatformsdk.domain.models.ColorMode
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType

public data class DepositConfig(
    val depositFlowType: DepositFlowType = DepositFlowType.BASE,
    val fundsNeeded: Double? = null,
    val colorMode: ColorMode = ColorMode.DARK,
    val onlySecureDeposit: Boolean = false,
)
