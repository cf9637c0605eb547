/*
 * Dark palette whose text colours default to a new DkRGTextColorDark.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

internal class DKRGColorPaletteDark(
    textColor: DkRGTextColor = DkRGTextColorDark(),
): DKRGColor(text = textColor)
