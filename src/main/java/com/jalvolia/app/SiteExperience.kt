/*
 * Pairs a site experience name with an authoritative flag, false unless given.
 */
package com.jalvolia.app

data class SiteExperience(val name: String, val authoritative: Boolean = false)
