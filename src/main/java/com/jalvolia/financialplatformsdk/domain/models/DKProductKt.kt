/*
 * Maps each DKProduct to the label string used as its entry source; adding a product constant
 * breaks compilation until it is mapped here.
 */
package com.jalvolia.financialplatformsdk.domain.models

internal fun DKProduct.entrySource(isSecureDeposit: Boolean): String {
    return when (this) {
        DKProduct.DFS -> "Fantasy"
        // The two Sportsbook labels differ only in letter case: "SportsBook" or "Sportsbook".
        DKProduct.SPORTSBOOK ->
            when {
                // WebBrowser deposit
                isSecureDeposit -> "SportsBook"
                // NativeDeposit
                else -> "Sportsbook"
            }
        DKProduct.CASINO -> "Casino"
        // placeholder until NAT-16913 is implemented
        DKProduct.REIGNMAKERS -> "TODO(NAT-16913)"
        DKProduct.MARKETPLACE -> "Marketplace"
        DKProduct.PICK6 -> "Pick6"
    }
}
