/*
 * Opens the deposit flow for the given activity through the financial platform view model, with a
 * deny-type check on the deposit-deny permission.
 */
package com.jalvolia.casino.navigation

import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.financialplatform.PermissionCheck

class ShowDepositAction(private val financialPlatformAppViewModel: FinancialPlatformAppViewModel,
														private val activity: FragmentActivity) {
	/**
	 * Suspends until showDepositWithPermissions returns and gives back its result.
	 */
	suspend operator fun invoke() = financialPlatformAppViewModel.showDepositWithPermissions(listOf(
			PermissionCheck(Permission.DENY_DEPOSIT, PermissionType.DENY)
	), activity)
}
