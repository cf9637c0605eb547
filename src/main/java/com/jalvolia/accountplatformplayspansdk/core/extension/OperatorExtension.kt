package com.jalvolia.accountplatformplayspansdk.core.extension

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator

/**
 * Maps the operator to its currency type: "DK" or "GNOG".
 */
fun PlayspanOperator.toCurrency(): String = when (this) {
    // Every operator except GoldenNugget, including Other, maps to "DK".
    PlayspanOperator.JalvoLia -> "DK"
    PlayspanOperator.GoldenNugget -> "GNOG"
    is PlayspanOperator.Other -> "DK"
}
