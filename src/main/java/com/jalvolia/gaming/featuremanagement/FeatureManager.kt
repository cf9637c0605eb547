/*
 * Declares a single setup entry point for feature management.
 */
package com.jalvolia.gaming.featuremanagement

interface FeatureManager {
    fun init()
}
