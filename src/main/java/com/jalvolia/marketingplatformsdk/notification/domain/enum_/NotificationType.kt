/*
 * Internal-only pair of values, Read and New, hidden from code outside the module.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.enum_

internal enum class NotificationType {
    Read,
    New
}
