/*
 * Saves the reason of a soft logout to the repository, but only after the logout succeeded, and
 * reports whether anything was saved.
 */
package com.jalvolia.accountplatform.logout.domain.usecase

import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository

class RecordSoftLogoutReasonUseCase(
    private val repository: LogoutRepository
) {
    suspend operator fun invoke(result: LogoutResult, type: LogoutType): Boolean {
        val success = result is LogoutResult.Success
        // Failed or non-soft logouts write nothing and return false.
        if (!success || type !is LogoutType.Soft) return false
        repository.saveLogoutReason(type.reason)
        return true
    }
}
