/*
 * Registers NoNetworkScreenPreview as a Showkase browser component in the default group. Its key
 * joins the package, group, name and a null suffix.
 */
package com.jalvolia.casino

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val comdraftkingscasinoDefaultGroupNoNetworkScreenPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	componentKey = "com.jalvolia.casino_DefaultGroup_NoNetworkScreenPreview_null",
	group = "Default Group",
	componentName = "NoNetworkScreenPreview",
	componentKDoc = "",
	component = { NoNetworkScreenPreview() }
)
