/*
 * Renders the global header's notification bell and its unseen-count badge from the OneDk store.
 * NotificationBell reads two slices of store state, the dark-mode flag and the unseen count,
 * through selectors given a composition-scoped coroutine scope, and sends taps back to the store
 * as a dispatched action. NotificationCountView only draws the string it is handed and has no
 * store access, so the bell alone decides whether a badge appears and what it says.
 */
package com.jalvolia.onedk.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.R
import com.jalvolia.onedk.balance.applyTopBarButtonBackground
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.LINE_HEIGHT_BADGE
import com.jalvolia.onedk.style.ROUNDED_CORNDER_SHAPE_PERCENT
import com.jalvolia.onedk.style.Red700
import com.jalvolia.onedk.style.TEXT_SIZE_BADGE
import com.jalvolia.onedk.style.White
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.button_size
import com.jalvolia.onedk.style.getClampScaledSp
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.interBaseStyle
import com.jalvolia.onedk.style.spacing_14
import com.jalvolia.onedk.style.spacing_20
import com.jalvolia.onedk.style.spacing_3

/**
 * Counts above this are shown as "99+".
 */
const val MAX_SHOWN_NOTIFICATION_COUNT = 99

/**
 * The header's bell: a tap dispatches OnNotificationBellTapped, and the number of unseen
 * notifications from the store's NotificationData is shown as a badge on its top end corner.
 */
@Composable
fun NotificationBell() {
    // Remembered across recompositions and cancelled when the bell leaves the composition; both
    // state selectors below are given this scope.
    val scope = rememberCoroutineScope()
    // The dispatch function is remembered, so the click lambda below reuses it instead of looking
    // up the store on each tap.
    val dispatch = rememberDispatch(LocalOneDkStore)
    val isDarkMode by rememberSelectedState(LocalOneDkStore, { it.isDarkMode }, scope)
    // Drives the badge: this value decides whether a badge is drawn at all and which text it
    // carries.
    val unseenCount by rememberSelectedState(
        LocalOneDkStore,
        { it.notificationData.numberOfUnseenNotifications },
        scope,
    )

    // The outer box keeps the button's footprint, so the badge can overhang the button's corner.
    Box(
        modifier = Modifier.requiredSize(button_size),
        contentAlignment = Alignment.Center,
    ) {
        // This inner box is the actual button. The clip comes before clickable and the background,
        // so both the ripple and the top-bar background are drawn inside the rounded corners.
        Box(
            modifier = Modifier
                .size(button_size)
                .clip(RoundedCornerShape(button_corner_radius))
                .clickable { dispatch(GlobalHeaderActions.OnNotificationBellTapped) }
                .applyTopBarButtonBackground(isDarkMode)
                .testTag("button-onedk-notification-bell"),
            contentAlignment = Alignment.Center,
        ) {
            // The tint follows the store's dark-mode flag: White on a dark header, grey900
            // otherwise.
            Image(
                painter = painterResource(R.drawable.bell),
                contentDescription = stringResource(R.string.notifications),
                colorFilter = ColorFilter.tint(if (isDarkMode) White else grey900),
                modifier = Modifier.size(spacing_20),
            )
        }
        // Zero or any negative count shows no badge at all.
        if (unseenCount > 0) {
            // Worked values: 5 gives "5", 99 gives "99", and 100 or more gives "99+". TopEnd
            // places the badge on the outer box's corner rather than inside the button.
            NotificationCountView(
                if (unseenCount > MAX_SHOWN_NOTIFICATION_COUNT) "$MAX_SHOWN_NOTIFICATION_COUNT+" else unseenCount.toString(),
                Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

/**
 * A small red badge with [count] in it, placed by [modifier] on the corner of a header button: the
 * bell's unseen count, or the channel changer's pip.
 */
@Composable
fun NotificationCountView(count: String, modifier: Modifier = Modifier) {
    // defaultMinSize keeps a one-digit badge at least spacing_14 in each direction, while longer
    // text such as "99+" widens it. The background comes before the padding, so the red fill also
    // covers the horizontal padding.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = spacing_14, minHeight = spacing_14)
            .background(Red700, RoundedCornerShape(ROUNDED_CORNDER_SHAPE_PERCENT))
            .padding(horizontal = spacing_3)
            .testTag("text-onedk-notification-count"),
        contentAlignment = Alignment.Center,
    ) {
        // maxLines = 1 keeps a long count such as "99+" on a single line inside the badge.
        Text(
            text = count,
            color = White,
            maxLines = 1,
            textAlign = TextAlign.Center,
            style = interBaseStyle.merge(
                TextStyle(
                    fontWeight = FontWeight.W600,
                    fontSize = TEXT_SIZE_BADGE.getClampScaledSp(),
                    lineHeight = LINE_HEIGHT_BADGE.getClampScaledSp(),
                ),
            ),
        )
    }
}
