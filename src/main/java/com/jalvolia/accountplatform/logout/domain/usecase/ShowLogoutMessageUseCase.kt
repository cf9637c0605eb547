/*
 * Shows a titled message after a successful soft logout when its reason has its own text,
 * returning true only when a message was shown. The texts come from the resource repository, and
 * the message is shown through the config's LogoutUxManager.
 */
package com.jalvolia.accountplatform.logout.domain.usecase

import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager

class ShowLogoutMessageUseCase(
    private val resourceRepository: LogoutResourceRepository,
    private val config: LogoutConfig
) {
    /**
     * Read from config on first use only, so later changes to config.logoutUxManager are not
     * picked up.
     */
    private val uxManager: LogoutUxManager by lazy { config.logoutUxManager }

    operator fun invoke(result: LogoutResult, type: LogoutType): Boolean {
        val success = result is LogoutResult.Success
        if (!success || type !is LogoutType.Soft) return false

        val title = resourceRepository.logoutMessageTitle()
        // Only Inactivity, DifferentDeviceLogin and NewHardClose have texts; any other reason,
        // such as SignOut, yields null and no message.
        val message = when (type.reason) {
            is SoftLogoutReason.Inactivity -> resourceRepository.logoutMessageInactive()
            is SoftLogoutReason.DifferentDeviceLogin -> resourceRepository.logoutMessageDifferentDevice()
            is SoftLogoutReason.NewHardClose -> resourceRepository.logoutMessageNewHardClose()
            else -> null
        }

        if (message != null) {
            uxManager.showMessage(title, message)
            return true
        }
        return false
    }
}
