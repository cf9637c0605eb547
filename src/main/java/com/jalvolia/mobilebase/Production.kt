/*
 * Environment variant whose env value is the string Production.
 */
package com.jalvolia.mobilebase

internal class Production : DKMobileBaseEnvironment(env = "Production")
