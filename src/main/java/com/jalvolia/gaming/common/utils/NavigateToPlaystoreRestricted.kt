/*
 * Sends the user to the Playstore restricted modal dialog route through the utility's navigation
 * manager.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.gaming.common.navigation.DkDialog

internal fun GamingGatedActionUtilityImpl.navigateToPlaystoreRestricted() {
    navigationManager.navigate(DkDialog.PlaystoreRestrictedModal.route)
}
