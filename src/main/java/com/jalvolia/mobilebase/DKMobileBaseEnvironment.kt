/*
 * Sealed, serializable base class whose subclasses each carry an env string.
 */
package com.jalvolia.mobilebase

import java.io.Serializable

public sealed class DKMobileBaseEnvironment(
  public val env: String
) : Serializable {

  public companion object {
    const val serialVersionUID = 1L
  }
}
