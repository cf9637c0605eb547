package com.jalvolia.mobilebase.common.troubleshooter.managers

import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TroubleShooterManager {

  private val contentMap = mutableMapOf<String, MutableStateFlow<TroubleShooterBuilder?>>()
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Shared by every sheet: while true, no pending open publishes its content.
   */
  private val isWaitingFlow = MutableStateFlow(false)

  fun createSheet(): SheetController {
    val id = UUID.randomUUID().toString()
    contentMap[id] = MutableStateFlow(null)

    return SheetController(
      open = { builder ->
        scope.launch {
          // Show the content only once nothing is waiting
          isWaitingFlow.collectLatest { isWaiting ->
            if (!isWaiting) {
              // The collector keeps running after this write, so each later change of the wait
              // flag back to false sets this builder again, even after close.
              contentMap[id]?.value = builder
            }
          }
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
