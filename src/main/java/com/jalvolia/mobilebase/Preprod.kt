/*
 * Environment variant whose env value is the string Preproduction.
 */
package com.jalvolia.mobilebase

internal class Preprod :
    DKMobileBaseEnvironment(env = "Preproduction")
