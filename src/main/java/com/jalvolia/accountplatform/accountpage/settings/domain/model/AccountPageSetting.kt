/*
 * Titled list of settings of any value type; it defaults to "Settings" with no entries.
 */
package com.jalvolia.accountplatform.accountpage.settings.domain.model

import androidx.annotation.Keep

@Keep
data class AccountPageSetting(
    val title: String = "Settings",
    val settings: List<AccountPageBaseSetting<*>> = emptyList()
)
