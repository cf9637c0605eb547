/*
 * Declares the composition key through which the header's composables reach the GlobalHeaderState
 * store.
 */
@file:JvmName("GlobalHeaderViewWrapperKt")

package com.jalvolia.onedk

import androidx.compose.runtime.ProvidableCompositionLocal
import com.jalvolia.onedk.redux.createStoreKey
import com.jalvolia.redux.Store

internal val LocalOneDkStore: ProvidableCompositionLocal<Store<GlobalHeaderState>> = createStoreKey<GlobalHeaderState>()
