/*
 * Holds a single shared constant, MotionLayoutNoScroll, equal to float zero.
 */
package com.jalvolia.accountplatform.accountpage.util

object Constants {
    const val MotionLayoutNoScroll = 0f
}
