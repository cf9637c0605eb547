/*
 * Pairs a drawable logo with a store download link for each app variant, resolving the link string
 * from resources when a variant is built from a Context.
 */
package com.jalvolia.mobilebase.common.ui.components

import android.content.Context
import com.jalvolia.mobilebase.navigation.utils.UiText
import com.jalvolia.onedk.R

sealed class AppResourceConfig(
    val logoId: Int,
    val downloadLink: String
) {
    data class Sportsbook(val context: Context) : AppResourceConfig(
        logoId = R.drawable.sb,
        downloadLink = UiText.StringResource(com.jalvolia.mobilebase.common.R.string.playStore_restricted_sportsbook_download_link).asString(context)
    )
    data class Casino(val context: Context) : AppResourceConfig(
        logoId = R.drawable.casino,
        downloadLink = UiText.StringResource(com.jalvolia.mobilebase.common.R.string.playStore_restricted_casino_download_link).asString(context),
    )
    /**
     * Default reuses the sportsbook logo and link, so it differs from Sportsbook only by type and
     * equality.
     */
    data class Default(val context: Context) : AppResourceConfig(
        logoId = R.drawable.sb,
        downloadLink = UiText.StringResource(com.jalvolia.mobilebase.common.R.string.playStore_restricted_sportsbook_download_link).asString(context)
    )
}
