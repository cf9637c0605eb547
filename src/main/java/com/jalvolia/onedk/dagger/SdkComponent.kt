/*
 * Dagger component built from SdkModule that injects GlobalHeaderViewWrapper fields.
 */
package com.jalvolia.onedk.dagger

import com.jalvolia.onedk.GlobalHeaderViewWrapper
import dagger.Component

@Component(modules = [SdkModule::class])
interface SdkComponent {
    fun inject(target: GlobalHeaderViewWrapper)
}
