/*
 * Identifies the operator; the Other case carries any operator name not listed as an object.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

sealed interface PlayspanOperator {
    object JalvoLia : PlayspanOperator

    object GoldenNugget : PlayspanOperator

    data class Other(val value: String) : PlayspanOperator
}
