/*
 * Holds one SdkComponent. setInjector must run before getInstance, which otherwise throws
 * IllegalStateException. A later setInjector call replaces the held component.
 */
package com.jalvolia.financialplatformsdk.di

internal object InjectorProvider {
  private var injectorInstance: SdkComponent? = null
  fun getInstance(): SdkComponent = checkNotNull(injectorInstance) { "SDK must be initialized before usage" }
  fun setInjector(injector: SdkComponent) {
    injectorInstance = injector
  }
}
