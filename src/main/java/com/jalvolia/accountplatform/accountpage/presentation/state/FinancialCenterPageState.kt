/*
 * Holds the financial center page's navigation route, empty by default.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class FinancialCenterPageState(
    val navRoute: String = "",
)
