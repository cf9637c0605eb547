/*
 * A paused promotion; its message matches the one used for archived promotions.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.exception

import com.jalvolia.marketingplatformsdk.blitz.exception.BlitzException

class PausedPromoException(
) : BlitzException(
    message = "This promotion is no longer available.",
)
