/*
 * Holds the SdkComponent passed to setInjector. Reading instance before that call throws
 * IllegalStateException, and a later setInjector call replaces the held component.
 */
package com.jalvolia.accountplatform.accountpage.di

internal object InjectorProvider {

  private var injectorInstance: SdkComponent? = null

  fun setInjector(injector: SdkComponent) {
    injectorInstance = injector
  }

  val instance: SdkComponent
    get() = injectorInstance
      ?: throw IllegalStateException("SDK must be initialized before usage")
}
