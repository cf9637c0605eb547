package com.jalvolia.mobilebase.common.financialplatform

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.jalvolia.financialplatformsdk.results.DepositResult

/**
 * Every other member is delegated to financialPlatformManager unchanged.
 */
class FinancialPlatformAppViewModel(
    private val financialPlatformManager: MBFinancialPlatformManager,
) : ViewModel(),
    MBFinancialPlatformManager by financialPlatformManager {

    /**
     * Returns once the refresh has run, in the caller's scope.
     */
    override suspend fun refreshBalanceWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity,
    ) {
        // The refresh runs in the caller's scope, so it is cancelled with the caller and does
        // not keep the activity.
        financialPlatformManager.refreshBalanceWithPermissions(permissionChecks, activity)
    }

    /**
     * Calls the delegate with its default DepositConfig.
     */
    suspend fun showDeposit(activity: FragmentActivity): DepositResult =
        financialPlatformManager.showDeposit(activity)

    suspend fun showDepositWithPermissions(
        permissions: List<PermissionCheck>,
        activity: FragmentActivity,
    ): DepositResult = financialPlatformManager.showDepositWithPermissions(permissions, activity)
}
