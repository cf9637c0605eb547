/*
 * No-op WebviewError callback that drops the error, for places where a handler is required.
 */
package com.jalvolia.mobilebase

import com.jalvolia.mobilebase.results.WebviewError

internal object IgnoreWebviewError : (WebviewError) -> Unit {
  override public fun invoke(error: WebviewError) { }

}
