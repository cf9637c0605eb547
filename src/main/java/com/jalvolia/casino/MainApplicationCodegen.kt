/*
 * Describes this module's catalogued UI elements for the Showkase browser. There is one component
 * preview and no colors or typography. metadata bundles the three lists, in the order components,
 * colors, typography.
 */
package com.jalvolia.casino

import com.airbnb.android.showkase.models.ShowkaseProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserColor
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import com.airbnb.android.showkase.models.ShowkaseBrowserTypography
import com.airbnb.android.showkase.models.ShowkaseElementsMetadata

public class MainApplicationCodegen : ShowkaseProvider {
	
	public override fun metadata(): ShowkaseElementsMetadata = ShowkaseElementsMetadata(
		getShowkaseComponents(),
		getShowkaseColors(),
		getShowkaseTypography()
	)
	
	/**
	 * The list holds exactly one preview; adding previews means adding entries here.
	 */
	public override fun getShowkaseComponents(): List<ShowkaseBrowserComponent> = listOf(
		comdraftkingscasinoDefaultGroupNoNetworkScreenPreview
	)
	
	public override fun getShowkaseColors(): List<ShowkaseBrowserColor> = emptyList()
	
	public override fun getShowkaseTypography(): List<ShowkaseBrowserTypography> = emptyList()
}
