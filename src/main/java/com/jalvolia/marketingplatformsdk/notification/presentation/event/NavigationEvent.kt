/*
 * Navigation requests from the notification screen: back, promotions, or a mobile deeplink.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.event

sealed interface NavigationEvent {
  object OnBack : NavigationEvent

  object Promotions : NavigationEvent

  data class OnDeeplink(val mobileRedirectLink: String) : NavigationEvent
}
