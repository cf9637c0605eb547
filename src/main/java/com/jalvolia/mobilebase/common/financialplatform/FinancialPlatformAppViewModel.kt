package com.jalvolia.mobilebase.common.financialplatform

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.financialplatformsdk.results.DepositResult
import kotlinx.coroutines.launch

/**
 * Every other member is delegated to financialPlatformManager unchanged.
 */
class FinancialPlatformAppViewModel(
    private val financialPlatformManager: MBFinancialPlatformManager,
) : ViewModel(),
    MBFinancialPlatformManager by financialPlatformManager {

    /**
     * Starts the refresh in [viewModelScope] and returns without waiting for it.
     */
    override suspend fun refreshBalanceWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity,
    ) {
        // The refresh is tied to viewModelScope, so it is cancelled when this ViewModel is
        // cleared, not when the caller is.
        viewModelScope.launch {
            financialPlatformManager.refreshBalanceWithPermissions(permissionChecks, activity)
        }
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
