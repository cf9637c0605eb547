package com.jalvolia.financialplatformsdk.deposit.fragment

import com.jalvolia.financialplatformsdk.events.FPEvent
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the [FPEvent] representing actions emitted by the events manager of the [secureDepositViewModel] and
 * processes them by calling [onFpEvent] to handle the event accordingly.
 */
internal suspend fun SecureDepositWebViewFragment.collectFpEvents() = secureDepositViewModel.eventsManager.events
    .collectLatest(::onFpEvent)
