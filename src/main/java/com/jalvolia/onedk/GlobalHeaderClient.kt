/*
 * Lets a caller register a function that receives GlobalHeaderPayload values, and unregister it
 * later.
 */
package com.jalvolia.onedk

public interface GlobalHeaderClient {
  public fun unregisterPropsEmitter()

  public fun registerPropsEmitter(propsEmitter: (GlobalHeaderPayload) -> Unit)
}
