/*
 * Three opt-in states; declaration order puts OptingIn between NotOptedIn and OptedIn.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.model

enum class OptInStatus {
    NotOptedIn, OptingIn, OptedIn
}
