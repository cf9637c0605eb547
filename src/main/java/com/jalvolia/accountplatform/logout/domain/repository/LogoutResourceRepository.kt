package com.jalvolia.accountplatform.logout.domain.repository

/**
 * Provides the texts of the messages shown after a soft logout
 */
interface LogoutResourceRepository {

    /**
     * A single title is shared by every soft logout message.
     */
    fun logoutMessageTitle(): String

    fun logoutMessageDifferentDevice(): String

    fun logoutMessageNewHardClose(): String

    fun logoutMessageInactive(): String
}
