/*
 * No-op String callback for places where a handler is required but its value is ignored.
 */
package com.jalvolia.mobilebase

internal object IgnoreString : (String) -> Unit {

  override fun invoke(value: String) {

  }
}
