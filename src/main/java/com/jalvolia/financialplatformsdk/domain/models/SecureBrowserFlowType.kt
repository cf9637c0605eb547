/*
 * Names the three secure-browser flows: two deposit kinds, plus withdrawal.
 */
package com.jalvolia.financialplatformsdk.domain.models

enum class SecureBrowserFlowType {
    EmbeddedDeposit,

    SecureDeposit,

    Withdrawal;
}
