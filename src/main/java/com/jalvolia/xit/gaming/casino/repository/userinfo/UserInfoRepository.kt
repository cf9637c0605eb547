/*
 * Loads the user's info for the current site experience from the user info service, but only when
 * the auth provider reports a logged-in user; otherwise it returns null without a network call.
 */
package com.jalvolia.xit.gaming.casino.repository.userinfo

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.model.UserInfoResponse
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UserInfoRepository(
    private val userInfoService: UserInfoService,
    private val siteExperienceProvider: SiteExperienceProvider,
    private val authProvider: AuthProvider,
) {
    suspend fun getUserInfo(): UserInfoResponse? {
        return coroutineScope {
            // The login state is read once, as the current value at call time, so a later login or
            // logout does not affect a call already in progress.
            if (authProvider.isLoggedIn().value) {
                val result = async {
                    // The site experience is likewise the flow's current value, passed as-is to
                    // the service.
                    userInfoService.getUserInfo(
                        siteExperienceProvider.siteExperienceFlow.value
                    )
                }
                // await rethrows any exception thrown inside the async block, which also cancels
                // the enclosing coroutineScope, so such errors reach the caller rather than
                // becoming null.
                val networkResult = result.await()
                if (networkResult.isSuccess) {
                    // On success the payload is taken as non-null; if getValue returns null, the
                    // !! throws a NullPointerException instead of returning null.
                    val userInfoResponse = networkResult.getValue()!!
                    userInfoResponse
                } else {
                    // Failures are not surfaced to callers; both HTTP and other errors yield null
                    networkResult.httpErrorOrNull()?.let { return@coroutineScope null }
                    networkResult.exceptionOrNull()
                    null
                }
            } else {
                null
            }
        }
    }
}
