/*
 * Process-wide SdkComponent holder; calling getInstance before setInjector throws
 * UninitializedPropertyAccessException.
 */
package com.jalvolia.onedk.dagger

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object DaggerInjectorProvider {
    private lateinit var injectorInstance: SdkComponent

    fun getInstance(): SdkComponent = injectorInstance

    fun setInjector(injector: SdkComponent) {
        injectorInstance = injector
    }
}
