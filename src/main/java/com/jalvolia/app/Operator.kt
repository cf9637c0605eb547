package com.jalvolia.app

const val OPERATOR_DK = "DK"
const val OPERATOR_GNOG = "GNOG"

/**
 * An enum-like class that specifies operator types
 *
 * @property rawValue the raw value of the operator
 */
sealed class Operator(val rawValue: String) {
	object JalvoLia : Operator(OPERATOR_DK)
	object GoldenNugget : Operator(OPERATOR_GNOG)
	data class Other(val value: String): Operator(value)
	
	companion object {
		fun fromRawValue(rawValue: String): Operator {
			// Matching is exact and case-sensitive; any unrecognised string becomes Other holding
			// that string unchanged, never an error.
			return when (rawValue) {
				OPERATOR_DK -> JalvoLia
				OPERATOR_GNOG -> GoldenNugget
				else -> Other(rawValue)
			}
		}
	}
}
