/*
 * Enumerates two constants, DEPOSIT and WITHDRAW, with no fields or behavior.
 */
package com.jalvolia.mobilebase.common.utils

enum class FinancialAction {
    DEPOSIT,
    WITHDRAW,
}
