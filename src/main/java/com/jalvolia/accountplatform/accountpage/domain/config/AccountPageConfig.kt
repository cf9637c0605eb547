package com.jalvolia.accountplatform.accountpage.domain.config

import com.jalvolia.app.SiteExperience

/**
 * Domain Model that holds site experience and product specific configurations
 */
data class AccountPageConfig(
    val siteExperience: SiteExperience,
    val accountPageProductConfig: AccountPageProductConfig? = null,
)
