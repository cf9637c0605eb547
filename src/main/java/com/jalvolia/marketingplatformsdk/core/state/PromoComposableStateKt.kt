/*
 * Keeps one PromoComposableState per composition position across recompositions.
 */
package com.jalvolia.marketingplatformsdk.core.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
public fun rememberPromoComposableState(): PromoComposableState = remember { PromoComposableState() }
