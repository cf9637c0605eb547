package com.jalvolia.financialplatformsdk.domain.models

/**
 * Deposit flow types that are supported currently
 */
enum class DepositFlowType {
    /**
     * Unlike DKProduct, these constants carry no string value.
     */
    BASE,
    INSUFFICIENT_FUNDS,
    BALANCE
}
