@file:JvmName("BrandConfigProviderKt")

package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.app.Operator

val OPERATOR_DK = Operator.JalvoLia
val OPERATOR_GNOG = Operator.GoldenNugget

/**
 * Only JalvoLia and GoldenNugget map to named types. Any other operator yields Unknown.
 */
fun BrandConfigProvider.getOperatorType(): OperatorType =
        when (operator) {
            OPERATOR_GNOG -> OperatorType.GNOG
            OPERATOR_DK -> OperatorType.DK
            else -> OperatorType.Unknown
        }
