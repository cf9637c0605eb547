/*
 * A generic failure to opt in to a promotion, with a message asking the user to retry later.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.exception

import com.jalvolia.marketingplatformsdk.blitz.exception.BlitzException

class UnknownBlitzErrorStatusException : BlitzException(
    message = "We're having trouble opting you into this promotion. Please try again later.",
)
