/*
 * Holds the latest Playspan event, when it arrived, and the active client key.
 */
package com.jalvolia.mobilebase.playspan.model

import com.jalvolia.accountplatformplayspansdk.presentation.event.PlayspanManagerEvent

import java.util.Date

data class PlaySpanEventState(
	val result: PlayspanManagerEvent? = null,
	val resultReceivedDate: Date? = null,
	val activePlaySpanClientKey: String = ""
)
