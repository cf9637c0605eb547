/*
 * Immutable base that exposes the text colours of a theme palette.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.runtime.Immutable

@Immutable
open class DKRGColor(val text: DkRGTextColor)
