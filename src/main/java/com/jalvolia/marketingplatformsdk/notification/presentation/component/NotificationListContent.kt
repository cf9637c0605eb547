/*
 * Shows the notification screen as a single lazy column: an optional header and a run of unread
 * ("new") items, then an optional header and a run of read items. Each item takes a clip shape and
 * a border from itemShape and itemBorderModifier, chosen by its position in its own list, so each
 * group reads as one card with rounded outer corners. The state is only read here. User actions
 * leave through onEvent as NotificationAction values or through onClickPromotion.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import android.annotation.SuppressLint
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwipeToDismissBoxValue as DismissDirection
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.marketingplatformsdk.core.extension.bottomBorder
import com.jalvolia.marketingplatformsdk.core.extension.topBorder
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import java.util.UUID

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun NotificationListContent(
    onEvent: (NotificationAction) -> Unit,
    onClickPromotion: (Notification) -> Unit,
    state: NotificationState,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The header is emitted only when there are new items. Its clear-all callback sends
        // OnClearAllNew and its mark-as-read callback sends OnMarkAllAsRead.
        if (state.new.isNotEmpty()) {
            item {
                NotificationHeader(
                    title = state.newTitle,
                    onClearAll = { onEvent(NotificationAction.OnClearAllNew) },
                    modifier = Modifier.padding(bottom = 16.dp),
                    onMarkAsRead = { onEvent(NotificationAction.OnMarkAllAsRead) }
                )
            }
        }

        // Both itemsIndexed blocks share one LazyColumn, so a notification id must not repeat
        // across the new and read lists, since Compose rejects duplicate keys. Stable keys also
        // let animateItemPlacement animate an item that moves between the two groups.
        itemsIndexed(
            items = state.new,
            key = { _, notification -> notification.id }
        ) { index, notification ->
            val shape = itemShape(index, state.new.size, 28.dp)
            val borderModifier = itemBorderModifier(index, state.new.size, 28.dp)

            // Clipping comes after the placement animation, so the item's rounded shape moves with
            // it.
            NotificationItem(
                item = notification,
                swipeStartToEndText = state.markAsRead,
                swipeEndToStartText = state.delete,
                timestamp = state.calculateRelativeTimestamp(notification),
                onEvent = onEvent,
                onClickPromotion = onClickPromotion,
                modifier = Modifier
                    .animateItemPlacement(tween(durationMillis = 500))
                    .clip(shape),
                borderModifier = borderModifier
            )
        }

        // The read header has no mark-as-read callback, only OnClearAllRead.
        if (state.read.isNotEmpty()) {
            item {
                NotificationHeader(
                    title = state.readTitle,
                    onClearAll = { onEvent(NotificationAction.OnClearAllRead) },
                    modifier = Modifier.padding(
                        top = if (state.new.isEmpty()) 0.dp else 24.dp,
                        bottom = 16.dp,
                    )
                )
            }
        }

        itemsIndexed(
            items = state.read,
            key = { _, notification -> notification.id }
        ) { index, notification ->
            val shape = itemShape(index, state.read.size, 28.dp)
            val borderModifier = itemBorderModifier(index, state.read.size, 28.dp)

            // Read notifications can only be swiped from end to start
            NotificationItem(
                item = notification,
                swipeStartToEndText = state.markAsRead,
                swipeEndToStartText = state.delete,
                timestamp = state.calculateRelativeTimestamp(notification),
                onEvent = onEvent,
                onClickPromotion = onClickPromotion,
                modifier = Modifier
                    .animateItemPlacement(tween(durationMillis = 500))
                    .clip(shape),
                borderModifier = borderModifier,
                directions = setOf(DismissDirection.EndToStart)
            )

        }
    }
}

/**
 * Picks borders so adjacent items share one divider line. With a count of 3, index 0 draws top and
 * bottom, and indices 1 and 2 draw only a bottom, giving four lines and none doubled.
 */
@Composable
fun itemBorderModifier(
    index: Int,
    count: Int,
    cornerRadius: Dp
): Modifier {
    // This check must precede the when, since a lone item has index 0 and would otherwise take the
    // first-item branch and lose its rounded bottom.
    return if (count == 1) {
        Modifier
            .topBorder(1.dp, dkColors.objects.border, cornerRadius)
            .bottomBorder(1.dp, dkColors.objects.border, cornerRadius)

    } else {
        when (index) {
            0 -> Modifier
                .topBorder(1.dp, dkColors.objects.border, cornerRadius)
                .bottomBorder(1.dp, dkColors.objects.border)

            // The last item draws no top border because the previous item's bottom border already
            // separates them.
            count - 1 -> Modifier
                .bottomBorder(1.dp, dkColors.objects.border, cornerRadius)

            else -> Modifier
                .bottomBorder(1.dp, dkColors.objects.border, 0.dp)

        }
    }

}


/**
 * Mirrors itemBorderModifier: rounded only on a group's outer edges, with the single-item case
 * checked first for the same reason.
 */
@Composable
fun itemShape(
    index: Int,
    count: Int,
    cornerRadius: Dp
): Shape {
    return if (count == 1) {
        // A lone item uses the theme's extraLarge shape, not cornerRadius.
        MaterialTheme.shapes.extraLarge
    } else {
        when (index) {
            0 -> RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )

            count - 1 -> RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = cornerRadius,
                bottomEnd = cornerRadius
            )
            else -> RoundedCornerShape(0.dp)
        }
    }

}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun NotificationListContent_Preview() {
    MaterialTheme {
        val mockState = NotificationState.previewNotificationState(
            new = mutableListOf(
                NotificationPreviewParameter().values.first()
            ),
            read = mutableListOf(
                NotificationPreviewParameter().values.first().copy(id = UUID.randomUUID().toString())
            ),
        )
        Scaffold(
            modifier = Modifier.fillMaxSize()
        ) {
            NotificationListContent(
                modifier = Modifier.padding(it),
                state = mockState,
                onEvent = {},
                onClickPromotion = {},
            )
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun NotificationListContentWithOneDarkMode_Preview() {
    MaterialTheme {
        // With only a new list, the read header and read items are skipped, and the single new
        // item gets the full single-item shape and borders.
        val mockState = NotificationState.previewNotificationState(
            new = mutableListOf(
                NotificationPreviewParameter().values.first()
            ),
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) {
            NotificationListContent(
                modifier = Modifier.padding(it),
                state = mockState,
                onEvent = {},
                onClickPromotion = {},
            )
        }
    }
}
