/*
 * An MPException subclass whose message defaults to "Unauthorized" when none is given.
 */
package com.jalvolia.marketingplatformsdk.auth.exception

import com.jalvolia.marketingplatformsdk.core.exception.MPException

class UnauthorizedException(message: String = "Unauthorized") : MPException(message)
