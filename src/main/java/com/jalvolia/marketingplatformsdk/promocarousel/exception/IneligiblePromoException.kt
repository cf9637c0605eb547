/*
 * A user who is no longer eligible for a promotion, with a message saying so.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.exception

import com.jalvolia.marketingplatformsdk.blitz.exception.BlitzException

class IneligiblePromoException : BlitzException(
    message = "You are no longer eligible for this promotion.",
)
