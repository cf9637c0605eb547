/*
 * Lists seven toolbar variants; no behaviour is attached to them.
 */
package com.jalvolia.xit.gaming.casino.core.ui.glgw

enum class ToolbarType
{
	CASH_AND_DEMO,
	CASINO_CREDITS,
	MARKETING_JP,
	MARKETING_JP_EXPANDED,
	PC_JP,
	PC_JP_EXPANDED,
	JP_UNAVAILABLE
}
