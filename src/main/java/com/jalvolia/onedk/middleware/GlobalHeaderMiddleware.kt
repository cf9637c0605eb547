/*
 * Acts as the Redux middleware for the global header. Each action first goes to the next handler,
 * so reducers run before any side effect. Matching actions then trigger their side effects. Header
 * taps send an analytics tap event and then call the host callback, and four of these taps are
 * throttled. A deeplink closes the drawer and then navigates after a short delay. State-change
 * actions can be rebroadcast on shared flows, tagged with this instance's id. Scroll-to-top runs
 * JavaScript in the shared web view. The throttle timestamps live in one top-level map that every
 * middleware instance shares.
 */
package com.jalvolia.onedk.middleware

import androidx.annotation.VisibleForTesting
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.GlobalHeaderBroadcastMessage
import com.jalvolia.onedk.GlobalHeaderCallbacks
import com.jalvolia.onedk.GlobalHeaderState
import com.jalvolia.onedk.analytics.GlobalHeaderAnalyticsBuilder
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import com.jalvolia.onedk.sharedDrawerOpenStateBroadcastFlow
import com.jalvolia.onedk.sharedPipBroadcastFlow
import com.jalvolia.onedk.sharedWebAppReadyBroadcastFlow
import com.jalvolia.onedk.tracking.TrackingEventNames
import com.jalvolia.onedk.webview.WebViewManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds to wait after dispatching the drawer-close action before the deeplink dispatcher
 * launches the URL.
 */
const val DEEPLINK_LAUNCH_DELAY = 100L

/**
 * Milliseconds; a repeat action runs only when strictly more than this has passed since the last
 * accepted one.
 */
@VisibleForTesting
const val THROTTLE_DELAY = 1000

/**
 * Keyed by the action value itself, so two actions share a throttle window only when they match as
 * map keys; entries are only added or overwritten, never removed.
 */
@VisibleForTesting
internal val lastActionTimes = mutableMapOf<Action, Long>()

/**
 * isChannelChangerEnabled and instanceId are fixed when the middleware is created and apply to
 * every action it sees.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun createGlobalHeaderMiddleware(
  trackingCoordinator: TrackingManager,
  deeplinkDispatcher: DeeplinkDispatcher,
  callbacks: GlobalHeaderCallbacks,
  instanceId: String,
  isChannelChangerEnabled: Boolean,
): (Store<GlobalHeaderState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { store, next, action ->
  next(action)

  // Actions with no branch here pass through with no side effect.
  when (action) {
    is GlobalHeaderActions.OnLoginTapped -> {
      // Only login, balance, profile and notification-bell taps are throttled; channel-switcher
      // and responsible-gaming taps run on every dispatch.
      action.throttleAction { onLoginTapped(trackingCoordinator, callbacks) }
    }
    is GlobalHeaderActions.OnBalanceTapped -> {
      action.throttleAction { onBalanceTapped(trackingCoordinator, callbacks) }
    }
    is GlobalHeaderActions.OnProfileTapped -> {
      action.throttleAction { onProfileTapped(trackingCoordinator, callbacks) }
    }
    is GlobalHeaderActions.OnNotificationBellTapped -> {
      action.throttleAction { onNotificationBellTapped(trackingCoordinator, callbacks) }
    }
    is GlobalHeaderActions.OnChannelSwitcherTapped -> {
      // When the channel changer is enabled, this tap gets no tracking or callback here.
      onChannelSwitcherTapped(trackingCoordinator = trackingCoordinator, callbacks = callbacks, isChannelChangerEnabled = isChannelChangerEnabled)
    }
    is GlobalHeaderActions.OnResponsibleGamingTapped -> {
      onResponsibleGamingTapped(trackingCoordinator, callbacks)
    }
    is GlobalHeaderActions.LaunchDeeplink -> {
      // The store is passed so the drawer-close action can be dispatched back through the
      // middleware chain.
      launchDeeplink(action.url, store, trackingCoordinator, deeplinkDispatcher)
    }
    is GlobalHeaderActions.SetChannelChangerWebAppReady -> {
      onSetChannelChangerWebAppReady(instanceId, action)
    }
    is GlobalHeaderActions.SetDrawerOpenState -> {
      onSetDrawerOpenState(instanceId, action)
    }
    is GlobalHeaderActions.SetShowPip -> {
      onSetShowPip(instanceId, action)
    }
    is GlobalHeaderActions.SetHidePip -> {
      onSetHidePip(instanceId, action)
    }
    is GlobalHeaderActions.SetWiggling -> {
      onSetWiggling(instanceId, action)
    }
    is GlobalHeaderActions.ScrollToTop -> {
      onScrollToTop()
    }
  }

  // Returns the original action unchanged as this middleware's result.
  action
}

/**
 * Runs the block only if no time is stored for this action or more than THROTTLE_DELAY has
 * elapsed. For example, with an accepted tap at 5000 ms, a tap at 5800 is dropped and one at 6000
 * is also dropped, since 1000 is not greater than 1000. A tap at 6001 runs and becomes the new
 * reference.
 */
fun Action.throttleAction(actionBlock: () -> Unit) {
  // prevent double tapping from triggering the actions twice
  val now = System.currentTimeMillis()

  val lastActionTime = lastActionTimes[this]
  if (lastActionTime == null || now - lastActionTime > THROTTLE_DELAY) {
    // Only accepted taps update the stamp, so the window runs from the last accepted tap and not
    // from the last attempt; the stamp is written before the block runs, so a block that throws
    // still counts.
    lastActionTimes[this] = now
    actionBlock()
  }
}

/**
 * Records the navigation, closes the drawer, and then launches the URL asynchronously.
 */
private fun launchDeeplink(url: String, store: Store<GlobalHeaderState>, manager: TrackingManager, dispatcher: DeeplinkDispatcher) {
  manager.trackEvent(
    event = GlobalHeaderAnalyticsBuilder.tapEvent(
      eventName = TrackingEventNames.DEEPLINK_NAVIGATED,
    ),
  )

  // close the drawer before launching the deeplink
  store.dispatch(GlobalHeaderActions.SetDrawerOpenState(isOpen = false, needsRebroadcast = true))

  // Each call starts its own coroutine, so this function returns at once; the 100 ms delay runs
  // off the calling thread before dispatcher.launch(url).
  CoroutineScope(Dispatchers.IO).launch {
    delay(DEEPLINK_LAUNCH_DELAY)
    dispatcher.launch(url)
  }
}

/**
 * Each tap handler sends its tap event before invoking the matching callback.
 */
@VisibleForTesting
internal fun onBalanceTapped(
  trackingCoordinator: TrackingManager,
  callbacks: GlobalHeaderCallbacks,
) {
  trackingCoordinator.trackEvent(
    event = GlobalHeaderAnalyticsBuilder.tapEvent(
      eventName = TrackingEventNames.BALANCE_TAPPED,
    ),
  )

  callbacks.onBalanceTapped()
}

private fun onChannelSwitcherTapped(
  trackingCoordinator: TrackingManager,
  callbacks: GlobalHeaderCallbacks,
  isChannelChangerEnabled: Boolean,
) {
  // only handled here when the channel changer is NOT enabled
  if (!isChannelChangerEnabled) {
    trackingCoordinator.trackEvent(
      event = GlobalHeaderAnalyticsBuilder.tapEvent(
        eventName = TrackingEventNames.CHANNEL_SWITCHER_TAPPED,
      ),
    )

    callbacks.onChannelSwitcherTapped()
  }
}

@VisibleForTesting
internal fun onLoginTapped(
  trackingCoordinator: TrackingManager,
  callbacks: GlobalHeaderCallbacks,
) {
  trackingCoordinator.trackEvent(
    event = GlobalHeaderAnalyticsBuilder.tapEvent(
      eventName = TrackingEventNames.LOGIN_TAPPED,
    ),
  )

  callbacks.onLoginTapped()
}

@VisibleForTesting
internal fun onNotificationBellTapped(
  trackingCoordinator: TrackingManager,
  callbacks: GlobalHeaderCallbacks,
) {
  trackingCoordinator.trackEvent(
    event = GlobalHeaderAnalyticsBuilder.tapEvent(
      eventName = TrackingEventNames.NOTIFICATION_TAPPED,
    ),
  )

  callbacks.onNotificationBellTapped()
}

@VisibleForTesting
internal fun onProfileTapped(
  trackingCoordinator: TrackingManager,
  callbacks: GlobalHeaderCallbacks,
) {
  trackingCoordinator.trackEvent(
    event = GlobalHeaderAnalyticsBuilder.tapEvent(
      eventName = TrackingEventNames.PROFILE_TAPPED,
    ),
  )

  callbacks.onProfileTapped()
}

private fun onResponsibleGamingTapped(
  trackingCoordinator: TrackingManager,
  callbacks: GlobalHeaderCallbacks,
) {
  trackingCoordinator.trackEvent(
    event = GlobalHeaderAnalyticsBuilder.tapEvent(
      eventName = TrackingEventNames.RESPONSIBLE_GAMING_TAPPED,
    ),
  )

  callbacks.onResponsibleGamingTapped()
}

private fun onScrollToTop() {
  DkLog.d("OneDK", "onScrollToTop() called")

  // Does nothing when no web view is set; the null callback means the script's result is ignored.
  WebViewManager.webView?.let {
    it.evaluateJavascript(
      "window.onedkapi.scrollToTop()",
      null,
    )
  }
}

/**
 * Rebroadcast handlers emit only when needsRebroadcast is true; the message carries instanceId so
 * receivers can tell which instance sent it.
 */
private fun onSetChannelChangerWebAppReady(
  instanceId: String,
  action: GlobalHeaderActions.SetChannelChangerWebAppReady,
) {
  DkLog.d("OneDK", "onSetChannelChangerWebAppReady, action=$action")

  if (action.needsRebroadcast) {
    // emit is a suspend call, so it runs inside a new IO coroutine rather than on the dispatching
    // thread.
    CoroutineScope(Dispatchers.IO).launch {
      sharedWebAppReadyBroadcastFlow.emit(
        GlobalHeaderBroadcastMessage(
          instanceId = instanceId,
          action = action,
        ),
      )
    }
  }
}

private fun onSetDrawerOpenState(
  instanceId: String,
  action: GlobalHeaderActions.SetDrawerOpenState,
) {
  DkLog.d("OneDK", "onSetDrawerOpenState() called, action=$action")

  if (action.needsRebroadcast) {
    CoroutineScope(Dispatchers.IO).launch {
      DkLog.d("OneDK", "broadcasting GlobalHeaderBroadcastMessage with action=$action")
      sharedDrawerOpenStateBroadcastFlow.emit(
        GlobalHeaderBroadcastMessage(
          instanceId = instanceId,
          action = action,
        ),
      )
    }
  }
}

private fun onSetHidePip(
  instanceId: String,
  action: GlobalHeaderActions.SetHidePip,
) {
  DkLog.d("OneDK", "onSetHidePip() called, action=$action")

  if (action.needsRebroadcast) {
    CoroutineScope(Dispatchers.IO).launch {
      DkLog.d("OneDK", "broadcasting GlobalHeaderBroadcastMessage with action=$action")
      sharedPipBroadcastFlow.emit(
        GlobalHeaderBroadcastMessage(
          instanceId = instanceId,
          action = action,
        ),
      )
    }
  }
}

private fun onSetShowPip(
  instanceId: String,
  action: GlobalHeaderActions.SetShowPip,
) {
  DkLog.d("OneDK", "onSetShowPip() called, action=$action")

  if (action.needsRebroadcast) {
    CoroutineScope(Dispatchers.IO).launch {
      DkLog.d("OneDK", "broadcasting GlobalHeaderBroadcastMessage with action=$action")
      sharedPipBroadcastFlow.emit(
        GlobalHeaderBroadcastMessage(
          instanceId = instanceId,
          action = action,
        ),
      )
    }
  }
}

private fun onSetWiggling(
  instanceId: String,
  action: GlobalHeaderActions.SetWiggling,
) {
  DkLog.d("OneDK", "onSetWiggling() called, action=$action")

  if (action.needsRebroadcast) {
    CoroutineScope(Dispatchers.IO).launch {
      DkLog.d("OneDK", "broadcasting GlobalHeaderBroadcastMessage with action=$action")
      // Wiggling actions go out on the same flow as show and hide pip actions.
      sharedPipBroadcastFlow.emit(
        GlobalHeaderBroadcastMessage(
          instanceId = instanceId,
          action = action,
        ),
      )
    }
  }
}
