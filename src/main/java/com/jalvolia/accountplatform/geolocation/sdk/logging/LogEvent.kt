/*
 * Wraps a string key as a CharSequence whose indexing, length, slicing and toString all delegate
 * to that key.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

open class LogEvent(private val key: String) : CharSequence {
   override fun get(index: Int): Char = key[index]

   override val length: Int
      get() = key.length

   override fun subSequence(
      startIndex: Int,
      endIndex: Int,
   ): CharSequence = key.subSequence(startIndex, endIndex)

   override fun toString(): String {
      return key
   }
}
