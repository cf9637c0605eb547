package com.jalvolia.casino

import com.airbnb.android.showkase.models.ShowkaseProvider
import l8.b_2
import l8.c_2
import l8.g_2
import l8.i

/**
 * This module registers one preview component and no colors or typography.
 */
public class MainApplicationCodegen : ShowkaseProvider {
	
	public override fun metadata(): i = i(
		showkaseComponents,
		showkaseColors,
		showkaseTypography
	)
	
	public override fun getShowkaseComponents(): List<c_2> = listOf(
		ComdraftkingscasinoDefaultGroupNoNetworkScreenPreview
	)
	
	public override fun getShowkaseColors(): List<b_2> = emptyList()
	
	public override fun getShowkaseTypography(): List<g_2> = emptyList()
}
