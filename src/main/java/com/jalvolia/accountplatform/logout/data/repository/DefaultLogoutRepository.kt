/*
 * Implements the logout server call and the storage of soft-logout reasons. logout builds a
 * LogoutInfo from the app and operator ids and posts it. The last soft-logout reason is stored and
 * read back as its title string under one shared-preferences key, so saveLogoutReason and
 * lastLogoutReason must use the same key.
 */
package com.jalvolia.accountplatform.logout.data.repository

import android.content.Context
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.logout.core.extension.toResult
import com.jalvolia.accountplatform.logout.data.api.LogoutApiClient
import com.jalvolia.accountplatform.logout.data.api.model.LogoutInfo
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository
import com.jalvolia.accountplatform.util.SharedPreferencesUtils

public class DefaultLogoutRepository(
    private val context: Context,
    private val api: LogoutApiClient,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val appInfo: APAppInfo
) : LogoutRepository {
    /**
     * A null reason marks a hard logout and sends HARD_LOGOUT_REASON_TITLE. toResult throws a
     * LogoutException on network or HTTP failure, so this returns normally only on success.
     */
    override suspend fun logout(reason: SoftLogoutReason?) {
        api.service().logout(
            operatorId = appInfo.operator.id,
            logoutInfo = LogoutInfo(
                source = "${appInfo.appId}-${appInfo.operator.id}",
                reason = reason?.title ?: HARD_LOGOUT_REASON_TITLE
            )
        ).toResult()
    }

    override suspend fun saveLogoutReason(reason: SoftLogoutReason) {
        sharedPreferencesUtils.writeStringToSharedPreferences(
            context = context,
            key = "softLogoutReason",
            value = reason.title
        )
    }

    override suspend fun lastLogoutReason(): SoftLogoutReason? {
        // Returns null when nothing was saved. What a stored title that matches no reason yields
        // depends on SoftLogoutReason.from.
        return sharedPreferencesUtils.readStringFromSharedPreferences(context, "softLogoutReason")?.let {
            SoftLogoutReason.from(it)
        }
    }

    public companion object {
        public const val HARD_LOGOUT_REASON_TITLE: String = "ManualLogout"
    }
}
