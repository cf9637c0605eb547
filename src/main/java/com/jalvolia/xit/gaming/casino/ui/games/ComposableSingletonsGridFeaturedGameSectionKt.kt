/*
 * Holds a preview lambda that fills a gray, full-size LazyColumn with a single
 * tabletGridFeaturedGameSection.
 */
package com.jalvolia.xit.gaming.casino.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal val gridFeaturedGameSectionPreview: @Composable () -> Unit = {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color.Gray),
    ) {
        tabletGridFeaturedGameSection(
            "1",
            (2..9).map { i ->
                i.toString()
            },
            { _, _ -> /*no-op*/ },
            { _, _ -> /*no-op*/ },
            6,
            true,
        )
    }
}
