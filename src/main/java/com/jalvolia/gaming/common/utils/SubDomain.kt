/*
 * Enumerates subdomains, each constant holding its lowercase label as value.
 */
package com.jalvolia.gaming.common.utils

enum class SubDomain(val value: String) {
  CASINO("casino"),
  SPORTSBOOK("sportsbook"),
  SECURE("secure"),
  API("api"),
  WWW("www"),
}
