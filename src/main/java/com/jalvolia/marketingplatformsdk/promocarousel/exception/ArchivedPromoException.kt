/*
 * A promotion that is archived, with a user-facing "no longer available" message.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.exception

import com.jalvolia.marketingplatformsdk.blitz.exception.BlitzException

class ArchivedPromoException(
) : BlitzException(
    message = "This promotion is no longer available.",
)
