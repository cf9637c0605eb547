/*
 * Renders one notification as a row inside a swipe-to-dismiss box and turns user gestures into
 * store actions. A start-to-end swipe sends a swiped read action, an end-to-start swipe sends a
 * delete, and a tap calls the promotion callback. The directions set decides which swipes are
 * enabled. One dismiss state is shared by the box, its background and two effects that can pull
 * the row back to its settled position.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBoxValue as DismissDirection
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.extension.bottomBorder
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationReadGesture
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationContent
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationMetadata
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationStatus
import java.util.Date
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction

/**
 * Notification item.
 *
 * NOTE:
 * The notification item uses MPSdk default direction type unless you override the directions parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationItem(
    item: Notification,
    swipeStartToEndText: String,
    swipeEndToStartText: String,
    timestamp: String,
    onEvent: (NotificationAction) -> Unit,
    onClickPromotion: (Notification) -> Unit,
    modifier: Modifier = Modifier,
    borderModifier: Modifier = Modifier.bottomBorder(1.dp, color = dkColors.objects.border),
    directions: Set<DismissDirection> = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
) {
    // The same state object drives the box and is passed to the dismiss background, so both see
    // the same swipe position.
    val dismissState = rememberSwipeToDismissBoxState()

    // Shouldn't trigger a dismiss action if swipe right is not allowed
    LaunchedEffect(key1 = directions) {
        // The check reruns only when the directions set changes. `reset()` suspends, so it must
        // run inside an effect. Only the StartToEnd position is checked against the set.
        if (dismissState.currentValue == DismissDirection.StartToEnd &&
            DismissDirection.StartToEnd !in directions
        ) {
            dismissState.reset()
        }
    }

    // Keyed on the error flag, the effect fires each time `isError` changes and does its work only
    // when it became true. `reset()` suspends until the box is settled, so the reset-error action
    // for this id is dispatched after the row is back in place.
    LaunchedEffect(key1 = item.isError) {
        if (item.isError) {
            dismissState.reset()
            onEvent(NotificationAction.OnResetNotificationError(id = item.id))
        }
    }

    // The click goes only on the outer SwipeToDismiss modifier. The caller modifier is applied
    // there only; the background and the row start from a fresh Modifier.
    val clickModifier = modifier.clickable { onClickPromotion(item) }

    // The enable flags come from the directions set. For example, `setOf(EndToStart)` enables only
    // the delete swipe and disables the read swipe.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            NotificationDismissBackground(
                dismissState = dismissState,
                startToEndText = swipeStartToEndText,
                endToStartText = swipeEndToStartText,
                onDismiss = { direction ->
                    when (direction) {
                        // The read action is tagged with the Swiped gesture, which sets it apart
                        // from reads triggered in other ways.
                        DismissDirection.StartToEnd -> onEvent(NotificationAction.OnRead(id = item.id, notificationReadGesture = NotificationReadGesture.Swiped))
                        // The `else` branch covers the Settled value, which produces no action.
                        DismissDirection.EndToStart -> onEvent(NotificationAction.OnDelete(id = item.id))
                        else -> {}
                    }
                },
                modifier = Modifier,
            )
        },
        content = {
            Row(
                modifier = Modifier.background(dkColors.objects.background).then(borderModifier).padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Missing content passes a null icon URL to the icon.
                NotificationIcon(iconUrl = item.content?.iconUrl)

                // If content is null, the title and message become empty strings. If metadata or
                // its category is missing, the label falls back to "NOTIFICATION".
                NotificationItemDetail(
                    title = item.content?.title ?: "",
                    timestamp = timestamp,
                    message = item.content?.message ?: "",
                    category = item.metadata?.category ?: "NOTIFICATION",
                )
            }
        },
        modifier = clickModifier,
        enableDismissFromStartToEnd = DismissDirection.StartToEnd in directions,
        enableDismissFromEndToStart = DismissDirection.EndToStart in directions,
    )
}

/**
 * The preview relies on the default directions, so both swipes are enabled. Its callbacks do
 * nothing.
 */
@Preview
@Composable
private fun NotificationItem_Preview() {
    MaterialTheme {
        // Only the required parameters are given here, so the default border, modifier and
        // directions are shown.
        NotificationItem(
            item = Notification(
                id = "1",
                content = NotificationContent(
                    title = "异世雄兵:2呼11呼玄狐来袭呼11呼兄弟们了11呼",
                    actionUrl = null,
                    message = "异世雄兵:2呼11呼玄狐来袭呼11呼兄弟们了11呼",
                    iconUrl = "",
                    contentType = null,
                ),
                createdDate = Date(),
                readDate = Date(),
                expiresOn = Date(),
                status = NotificationStatus.NEW,
                metadata = NotificationMetadata(
                    category = "SPORT",
                ),
            ),
            timestamp = "1 mon",
            swipeStartToEndText = "Read",
            swipeEndToStartText = "delete",
            onEvent = {},
            onClickPromotion = {},
        )
    }
}
