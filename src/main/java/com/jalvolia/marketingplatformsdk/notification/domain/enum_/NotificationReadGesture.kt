/*
 * Enumerates the two read gestures, Tapped and Swiped, as a closed set.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.enum_

enum class NotificationReadGesture {
    Tapped,
    Swiped
}
