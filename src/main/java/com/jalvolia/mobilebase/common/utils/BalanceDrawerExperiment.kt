/*
 * A singleton that holds one compile-time string constant, `name`, which other code can reference.
 */
package com.jalvolia.mobilebase.common.utils

object BalanceDrawerExperiment {
    const val name = "PAM_Android_FinancialPlatformSDK_BalanceDrawer_Enabled"
}
