/*
 * Environment variant whose env value is the string Test.
 */
package com.jalvolia.mobilebase

internal class Test :
    DKMobileBaseEnvironment(env = "Test")
