/*
 * Bundles app name, version, build number, deep link prefix and operator; only userAgent may be
 * null.
 */
package com.jalvolia.accountplatform.accountpage.domain.model

import com.jalvolia.app.Operator

data class AccountPageAppInfo(
    val name: String,
    val version: String,
    val buildNumber: Int,
    val deepLinkPrefix: String,
    val operator: Operator,
    val userAgent: String? = null,
)
