package com.jalvolia.marketingplatformsdk.blitz.exception

/**
 * An exception that is thrown with details about a Blitz-related error.
 *
 * @property message An informative string describing what conditions were met to throw this
 * exception.
 */
open class BlitzException(message: String) : Exception(message)
