/*
 * Implements the logout service by forwarding each call to injected collaborators: logout runs
 * through the use case, and the last reason is read from the repository.
 */
package com.jalvolia.accountplatform.logout

import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository
import com.jalvolia.accountplatform.logout.domain.usecase.LogoutUseCase
import javax.inject.Inject

public class LogoutManager : LogoutService {
    /**
     * Must run before either service method, since both read lateinit fields that stay unset until
     * the injector fills them.
     */
    fun initialize() {
        InjectorProvider.getInstance().inject(this)
    }

    @Inject
    internal lateinit var logoutUseCase: LogoutUseCase

    @Inject
    internal lateinit var repository: LogoutRepository

    override suspend fun logout(logoutType: LogoutType): LogoutResult =
        logoutUseCase.invoke(logoutType)

    override suspend fun lastLogoutReason(): SoftLogoutReason? = repository.lastLogoutReason()
}
