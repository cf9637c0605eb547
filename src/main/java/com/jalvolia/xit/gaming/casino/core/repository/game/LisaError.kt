/*
 * Maps error code strings to enum entries; null or unknown codes resolve to null.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

enum class LisaError(val code: String) {
    INSUFFICIENT_CASINO_CREDITS("LSA-4006");

    companion object {

        fun getErrorFromCode(code: String?): LisaError? = values().firstOrNull { it.code == code }
    }
}
