/*
 * Units accepted by the Date add and subtract extensions.
 */
package com.jalvolia.common.util

enum class TimeIncrement {
    Days
}
