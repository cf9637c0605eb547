/*
 * Maps a deeplink string, ignoring case, to one of six account page destinations, returning null
 * for a null or unrecognised value.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

sealed interface AccountPageDeeplinkRoutes {
    object ResponsibleGaming : AccountPageDeeplinkRoutes
    object HouseRules : AccountPageDeeplinkRoutes
    object FinancialCenter : AccountPageDeeplinkRoutes
    object Settings : AccountPageDeeplinkRoutes
    object ContactUs : AccountPageDeeplinkRoutes
    object Rewards : AccountPageDeeplinkRoutes
}

/**
 * Keys are lowercase so the lowercased lookup can match them; two keys lead to ResponsibleGaming.
 */
private val accountPageDeeplinkMapping: Map<String, AccountPageDeeplinkRoutes> = mapOf(
    "patronprotectioncenter" to AccountPageDeeplinkRoutes.ResponsibleGaming,
    "responsiblegaming" to AccountPageDeeplinkRoutes.ResponsibleGaming,
    "houserules" to AccountPageDeeplinkRoutes.HouseRules,
    "financialcenter" to AccountPageDeeplinkRoutes.FinancialCenter,
    "settings" to AccountPageDeeplinkRoutes.Settings,
    "contactus" to AccountPageDeeplinkRoutes.ContactUs,
    "rewards" to AccountPageDeeplinkRoutes.Rewards
)

fun generateDeeplinkRouteOrNull(
    value: String?
): AccountPageDeeplinkRoutes? {
    // For example, "HouseRules" becomes "houserules" and resolves to HouseRules, while "help" has
    // no key and yields null.
    return value?.let { deeplinkValue ->
        accountPageDeeplinkMapping[deeplinkValue.lowercase()]
    }
}
