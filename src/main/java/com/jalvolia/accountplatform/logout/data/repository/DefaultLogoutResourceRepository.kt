/*
 * Supplies the logout dialog texts from Android string resources through the given Context, so
 * each string is resolved at call time for that Context's configuration.
 */
package com.jalvolia.accountplatform.logout.data.repository

import android.content.Context
import com.jalvolia.accountplatform.R
import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository

public class DefaultLogoutResourceRepository(private val context: Context) : LogoutResourceRepository {
    /**
     * Each method reads one resource per call, and no value is cached.
     */
    override fun logoutMessageNewHardClose(): String {
        return context.getString(R.string.logout_message_new_hard_close)
    }

    override fun logoutMessageInactive(): String {
        return context.getString(R.string.logout_message_inactivity)
    }

    override fun logoutMessageDifferentDevice(): String {
        return context.getString(R.string.logout_message_different_device_login)
    }

    override fun logoutMessageTitle(): String {
        return context.getString(R.string.logout_message_title)
    }
}
