/*
 * Environment variant whose env value is the string Development.
 */
package com.jalvolia.mobilebase

internal class Dev :
    DKMobileBaseEnvironment(env = "Development")
