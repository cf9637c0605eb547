/*
 * Message-only exception that the JavaScript bridge catches and logs.
 */
package com.jalvolia.mobilebase

class DispatcherException(message: String) : Exception(message)
