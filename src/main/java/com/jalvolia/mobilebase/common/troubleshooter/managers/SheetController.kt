/*
 * Groups one sheet's callbacks: publish or clear content, read its flow, test whether it is open,
 * and set the wait flag.
 */
package com.jalvolia.mobilebase.common.troubleshooter.managers

import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import kotlinx.coroutines.flow.MutableStateFlow

data class SheetController(
  val open: (content: TroubleShooterBuilder) -> Unit,
  val close: () -> Unit,
  val getContent: () -> MutableStateFlow<TroubleShooterBuilder?>?,
  val isOpen: () -> Boolean,
  var onWait: (value: Boolean) -> Unit
)
