/*
 * No-op Boolean callback for places where a handler is required but its value is ignored.
 */
package com.jalvolia.mobilebase

internal object IgnoreBoolean : (Boolean) -> Unit {

  override fun invoke(value: Boolean) {
  }

}
