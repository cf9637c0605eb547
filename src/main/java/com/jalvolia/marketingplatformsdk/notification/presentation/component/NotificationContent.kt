/*
 * Builds the notification screen: a title bar on top and, below it, either an empty-state message
 * or the notification list, all wrapped in pull-to-refresh. Data comes in only through
 * NotificationState, and user intent goes out through onEvent and the click callbacks. A pull
 * sends NotificationAction.Refresh through onEvent, while the spinner follows state.isRefreshing,
 * so the caller must later clear that flag to stop it. Tapping a promotion first hands any
 * non-null actionUrl to onClickPromotion, then sends OnTapped.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationContent(
    state: NotificationState,
    onEvent: (NotificationAction) -> Unit,
    onClickBack: () -> Unit,
    onClickViewPromotions: () -> Unit,
    modifier: Modifier = Modifier,
    onClickAddNotification: (() -> Unit)? = null,
    onClickPromotion: (actionUrl: String) -> Unit
) {
    // Starts false and is set only from the effect below, so on an empty state the flag changes
    // from false to true after the first frame. That change is what makes AnimatedVisibility play
    // its fade-in. Starting it at state.isEmpty would show the empty content with no animation.
    val noNewNotificationVisible = remember { mutableStateOf(false) }
    // Keyed on state, so it restarts whenever the new state is not equal to the previous one and
    // copies its emptiness into the flag one frame late.
    LaunchedEffect(state) {
        noNewNotificationVisible.value = state.isEmpty
    }

    // Pulling never sets this itself. It only calls onRefresh, so the indicator keeps spinning
    // until a later state arrives with isRefreshing false.
    val refreshing = state.isRefreshing
    // Keyed on onEvent, so the same lambda instance is reused across recompositions until a
    // different onEvent is passed in.
    val onRefresh = remember(onEvent) { { onEvent(NotificationAction.Refresh) } }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh,
        refreshingOffset = PullRefreshDefaults.RefreshingOffset,
        refreshThreshold = PullRefreshDefaults.RefreshThreshold
    )

    // pullRefresh listens through nested scrolling, so the pull gesture is picked up from
    // scrollable children such as the list.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .pullRefresh(pullRefreshState)
    ) {
        val (titleConstraint, list, pullRefreshIndicator) = createRefs()

        NotificationTitle(
            state = state,
            onClick = onClickBack,
            onClickAdd = onClickAddNotification,
            modifier = Modifier
                .constrainAs(titleConstraint) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )

        Box(
            modifier = Modifier
                .constrainAs(list) {
                    top.linkTo(titleConstraint.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // With fillToConstraints, the box spans exactly from the title's bottom to the
                    // parent's bottom, which gives the list a bounded height to scroll within.
                    height = Dimension.fillToConstraints
                }
        ) {
            // This branch reads state.isEmpty directly, but visibility reads the delayed flag. On
            // the first empty frame nothing is drawn, and the content then fades in over 1000 ms.
            // Going from empty to non-empty shows the list at once.
            if (state.isEmpty) {
                AnimatedVisibility(
                    visible = noNewNotificationVisible.value,
                    enter = fadeIn(animationSpec = tween(durationMillis = 1000))
                ) {
                    NoNewNotificationContent(
                        state = state,
                        onClickViewPromotions = onClickViewPromotions
                    )
                }
            } else {
                // The wrapper always sends OnTapped, with an actionUrl that may be null. It calls
                // onClickPromotion only when the notification's content and actionUrl are both
                // non-null, and it does so before the event.
                NotificationListContent(
                    onEvent = onEvent,
                    onClickPromotion = { notification ->
                        notification.content?.actionUrl?.let { actionUrl -> onClickPromotion(actionUrl) }
                        onEvent(
                            NotificationAction.OnTapped(
                                id = notification.id,
                                actionUrl = notification.content?.actionUrl
                            )
                        )
                    },
                    state = state,
                    modifier = Modifier
                        .padding(top = 24.dp)
                )
            }
        }

        // Placed 16 dp below the title and centred horizontally. Declared after the box, it draws
        // on top of the list.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier
                .constrainAs(pullRefreshIndicator) {
                    top.linkTo(titleConstraint.bottom, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
    }
}

/**
 * Uses the preview state and leaves onClickAddNotification and modifier at their defaults.
 */
@Preview(showBackground = true)
@Composable
private fun NotificationContent_Preview() {
    MaterialTheme {
        NotificationContent(
            state = NotificationState.previewNotificationState(),
            onEvent = {},
            onClickBack = {},
            onClickViewPromotions = {},
            onClickPromotion = {},
        )
    }
}

/**
 * Renders the same state and callbacks as the other preview and sets no night mode of its own.
 */
@Preview(showBackground = true)
@Composable
private fun NotificationContentDarkMode_Preview() {
    MaterialTheme {
        NotificationContent(
            state = NotificationState.previewNotificationState(),
            onEvent = {},
            onClickBack = {},
            onClickViewPromotions = {},
            onClickPromotion = {},
        )
    }
}
