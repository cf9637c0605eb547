/*
 * Kotlin function object that accepts every URL: invoking it with any URL returns true.
 */
package com.jalvolia.mobilebase

import java.net.URL

internal object AllowAnyUrl : (URL) -> Boolean {
  override fun invoke(url: URL): Boolean = true
}
