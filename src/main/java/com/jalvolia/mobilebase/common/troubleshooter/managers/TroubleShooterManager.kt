/*
 * Keeps one state flow of an optional builder per sheet, keyed by a random UUID. createSheet
 * registers a slot and returns a controller whose lambdas capture that id. Opening suspends on the
 * IO scope until the manager-wide wait flag is false, then publishes the builder; closing sets the
 * slot to null.
 */
package com.jalvolia.mobilebase.common.troubleshooter.managers

import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TroubleShooterManager {

  /**
   * Entries are never removed; close only sets the flow's value to null.
   */
  private val contentMap = mutableMapOf<String, MutableStateFlow<TroubleShooterBuilder?>>()
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Shared by every sheet of this manager, so onWait from any controller holds back open on all of
   * them.
   */
  private val isWaitingFlow = MutableStateFlow(false)

  fun createSheet(): SheetController {
    val id = UUID.randomUUID().toString()
    contentMap[id] = MutableStateFlow(null)

    // isOpen stays false until the pending open coroutine publishes, and the trailing lambda is
    // the onWait callback.
    return SheetController(
      open = { builder ->
        scope.launch {
          // Show the content only once nothing is waiting
          isWaitingFlow.first { isWaiting -> !isWaiting }
          // Published once; later changes of the wait flag do not set this builder again.
          contentMap[id]?.value = builder
        }
      },
      close = { contentMap[id]?.value = null },
      getContent = { contentMap[id] },
      isOpen = { contentMap[id]?.value != null },
    ) { wait: Boolean ->
      isWaitingFlow.value = wait
    }
  }
}
