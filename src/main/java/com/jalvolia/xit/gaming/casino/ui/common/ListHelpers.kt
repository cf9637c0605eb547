/*
 * Lays out a list as a grid of rows with a fixed number of columns, either all at once inside a
 * Column or as one lazy list item per row in a LazyListScope. The unindexed variants forward to
 * the indexed ones and drop the index. Each cell takes an equal weighted share of its row. A short
 * last row is padded with weighted spacers so its cells stay as wide as those in full rows.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates a non-lazy grid of elements
 */
@Composable
fun <T> NonLazyGrid(
    data: List<T>,
    nColumns: Int,
    columnModifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable BoxScope.(T) -> Unit
) {
    // Wraps the single-argument content lambda so the indexed grid can pass an index that is then
    // ignored.
    NonLazyGridIndexed(
        data = data,
        nColumns = nColumns,
        modifier = columnModifier,
        rowModifier = rowModifier,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
        itemContent = { item, _ -> itemContent(item) })
}

/**
 * Creates a non-lazy grid of elements with index
 */
@Composable
fun <T> NonLazyGridIndexed(
    data: List<T>,
    nColumns: Int,
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable BoxScope.(T, Int) -> Unit
) {
    // Rounds up when dividing, so 7 items in 3 columns give (6 / 3) + 1 = 3 rows. Without the
    // empty check, an empty list would give (-1 / n) + 1 = 1 row of spacers. A zero nColumns
    // throws an ArithmeticException here.
    val rows =
        if (data.isEmpty()) {
            0
        } else {
            ((data.size - 1) / nColumns) + 1
        }
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement
    ) {
        for (i in 0 until rows) {
            Row(
                modifier = rowModifier,
                horizontalArrangement = horizontalArrangement
            ) {
                for (j in 0 until nColumns) {
                    // Items are placed row by row, so with 3 columns, row 2 and column 1 hold
                    // index 7.
                    val index = i * nColumns + j
                    // With 7 items in 3 columns, the last row holds indices 6, 7 and 8, so it gets
                    // one Box and two Spacers.
                    if (index < data.size) {
                        // With fill set, the weight fixes the cell's minimum width to its share of
                        // the row. propagateMinConstraints passes that minimum to the content,
                        // which stretches it to the cell width.
                        Box(
                            modifier = Modifier.weight(1f, fill = true),
                            propagateMinConstraints = true,
                            content = { itemContent(data[index], index) }
                        )
                    } else {
                        // Fills the remaining cells of the last row
                        Spacer(Modifier.weight(1f, fill = true))
                    }
                }
            }
        }
    }
}

/**
 * Shows 21 numbers in 3 columns, which fills exactly 7 rows with no spacers.
 */
@Preview
@Composable
private fun NonLazyGridPreview() {
    NonLazyGrid(
        data = (0..20).toList(),
        nColumns = 3
    ) {
        Text(text = "$it")
    }
}

/**
 * Creates a lazy grid of elements
 */
fun <T> LazyListScope.gridItems(
    data: List<T>,
    nColumns: Int,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalSpacing: Dp = 0.dp,
    modifier: Modifier = Modifier,
    itemContent: @Composable BoxScope.(T) -> Unit
) {
    // Forwards to the indexed version and ignores the index, as NonLazyGrid does.
    gridItemsIndexed(
        data = data,
        nColumns = nColumns,
        horizontalArrangement = horizontalArrangement,
        verticalSpacing = verticalSpacing,
        modifier = modifier,
        itemContent = { item, _ -> itemContent(item) })
}

/**
 * Creates a lazy grid of elements with index
 */
fun <T> LazyListScope.gridItemsIndexed(
    data: List<T>,
    nColumns: Int,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalSpacing: Dp = 0.dp,
    modifier: Modifier = Modifier,
    itemContent: @Composable BoxScope.(T, Int) -> Unit
) {
    // Uses the same rounded-up row count as NonLazyGridIndexed. Here each row becomes one lazy
    // item rather than a child of a Column.
    val rows =
        if (data.isEmpty()) {
            0
        } else {
            ((data.size - 1) / nColumns) + 1
        }
    // The bottom padding comes after the caller's modifier, so every row has the spacing below it,
    // including the last row.
    items(rows) { i ->
        Row(
            modifier = modifier.padding(bottom = verticalSpacing),
            horizontalArrangement = horizontalArrangement
        ) {
            for (j in 0 until nColumns) {
                // Works the same way as the index in NonLazyGridIndexed: a position past the end
                // of the data gets a weighted Spacer.
                val index = i * nColumns + j
                if (index < data.size) {
                    Box(
                        modifier = Modifier.weight(1f, fill = true),
                        propagateMinConstraints = true,
                        content = { itemContent(data[index], index) }
                    )
                } else {
                    // Fills the remaining cells of the last row
                    Spacer(Modifier.weight(1f, fill = true))
                }
            }
        }
    }
}
