/*
 * Light palette whose text colours default to a new DkRGTextColorLight.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

internal class DKRGColorPaletteLight(
    textColor: DkRGTextColor = DkRGTextColorLight(),
): DKRGColor(text = textColor)
