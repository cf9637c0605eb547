/*
 * Supplies fixed-height vertical gaps for Compose layouts, each taking its height from a theme
 * padding dimension so screens share the same spacing.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_12
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_8

@Composable
fun SpacerComponent() {
    Spacer(modifier = Modifier.height(padding_dimen_8))
}

/**
 * Differs from SpacerComponent only in using padding_dimen_12 instead of padding_dimen_8.
 */
@Composable
fun SectionSpacerComponent() {
    Spacer(modifier = Modifier.height(padding_dimen_12))
}
