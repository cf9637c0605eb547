/*
 * Holds the one process-wide SdkComponent. setInjector keeps only the first component it receives,
 * and getInstance throws PermissionsSdkInitializationException until one is set. reset clears the
 * holder so that a later setInjector can install a new component.
 */
package com.jalvolia.accountplatformpermissionssdk.di

import com.jalvolia.accountplatformpermissionssdk.core.exception.PermissionsSdkInitializationException

internal object InjectorProvider {

    @Volatile private var injectorInstance: SdkComponent? = null

    fun getInstance(): SdkComponent {
        synchronized(this) {
            return injectorInstance
                ?: throw PermissionsSdkInitializationException(
                    "PermissionsSdk must be initialized before use."
                )
        }
    }

    fun reset() {
        injectorInstance = null
    }

    fun setInjector(injector: SdkComponent) {
        synchronized(this) {
            // A second component passed in while one is held is ignored.
            if (injectorInstance == null) {
                injectorInstance = injector
            }
        }
    }
}
