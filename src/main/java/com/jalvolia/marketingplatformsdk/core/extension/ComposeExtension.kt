/*
 * Compose helpers for mount-time effects, index-tolerant pager pages and viewport detection; the
 * viewport check uses the dp-to-pixel conversion to compare pixel positions with a screen size
 * given in dp.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import kotlinx.coroutines.CoroutineScope

/**
 * Composable for when a view on screen has mounted.
 */
@Composable
public fun OnViewMounted(block: (suspend CoroutineScope.() -> Unit)) {
    // Because the key is the constant Unit, the block starts once when the composable enters
    // composition and is cancelled when it leaves.
    LaunchedEffect(Unit, block)
}

/**
 * Returns a page renderer that draws nothing for an index outside items, such as page 3 of a
 * two-item list.
 */
@Composable
public fun <T> RenderPagerContentSafely(
    items: List<T>,
    block: @Composable (index: Int, item: T) -> Unit,
): @Composable (index: Int) -> Unit =
    { pageIndex ->
        val item = items.getOrNull(pageIndex)
        item?.let { block(pageIndex, item) }
    }

/**
 * Convert Dp to PX.
 */
public val Number.dpToPx: Float
    get() =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics,
        )

/**
 * Reports through onViewInViewPortStateChange whether the composable lies fully inside the screen
 * each time it is positioned.
 */
public fun Modifier.onEnterViewPort(
    configuration: Configuration,
    onViewInViewPortStateChange: (Boolean) -> Unit,
): Modifier =
    this.onGloballyPositioned {
        val componentWidth = it.size.width
        val componentHeight = it.size.height

        val componentX = it.positionInWindow().x
        val componentY = it.positionInWindow().y

        val windowHeightPx = configuration.screenHeightDp.dpToPx
        val windowWidthPx = configuration.screenWidthDp.dpToPx

        // True only when the whole bounds fit: at density 2 a 360dp screen is 720px wide, so x=650
        // plus width 100 gives 750 and false.
        val isComponentInViewportState =
            componentX >= 0 && componentY >= 0 && (componentX + componentWidth) <= windowWidthPx && (componentY + componentHeight) <= (
                windowHeightPx
            )

        // Called on every layout pass, not only when the result changes.
        onViewInViewPortStateChange(isComponentInViewportState)
    }
