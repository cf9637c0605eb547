/*
 * Environment variant whose env value is the string ODI.
 */
package com.jalvolia.mobilebase

internal class Odi :
    DKMobileBaseEnvironment(env = "ODI")
