/*
 * Composable instruction row pairing a gear icon with text that tells the user to tap Open
 * Settings.
 */
package com.jalvolia.mobilebase.common.permissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.jalvolia.mobilebase.common.R

internal val `lambda-1`: @Composable (() -> Unit) = {
  InstructionItem(buildAnnotatedString { 
    append("Tap Open Settings below")
    // Offsets 4 to 17 bold the words Open Settings.
    addStyle(style = SpanStyle(fontWeight = FontWeight.Bold), start = 4, end = 17)
  }, R.drawable.gear)
}
