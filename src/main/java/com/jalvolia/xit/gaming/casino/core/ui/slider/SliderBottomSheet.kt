/*
 * Shows a bottom sheet inside a focusable popup that slides up from the bottom edge and back down.
 * SliderBottomSheet passes the visibility of the given SheetState to ModalBottomSheetPopup. That
 * function drives a transition state and keeps the popup composed while any animation runs.
 * AlignmentOffsetPositionProvider places the popup against its anchor. Inside, a full-size box
 * holds the scrim and a bottom-aligned surface, whose column puts the optional drag handle above
 * the caller's content. Dismissing only calls onDismissRequest, so the sheet stays until
 * sheetState.isVisible turns false.
 */
package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.launch

/**
 * Places the popup at [alignment] inside the anchor bounds, moved by [offset] (mirrored for
 * right-to-left layouts).
 */
private class AlignmentOffsetPositionProvider(
    val alignment: Alignment,
    val offset: IntOffset
) : PopupPositionProvider {
    /**
     * Lines up the same alignment point of anchor and popup. For BottomCenter, a 400x800 anchor at
     * (0,0) and a 400x300 popup: the anchor point is (200,800) and the negated popup point is
     * (-200,-300). That gives a top-left of (0,500), so the popup's bottom edge sits on the
     * anchor's bottom edge.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorAlignmentPoint = alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)
        val popupAlignmentPoint = -alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        // Only x is flipped for right-to-left, so a positive offset moves away from the start edge
        // in both directions; y is used as given.
        val resolvedOffset = IntOffset(
            offset.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1),
            offset.y
        )
        return anchorBounds.topLeft + anchorAlignmentPoint + popupAlignmentPoint + resolvedOffset
    }
}

@Composable
private fun ModalBottomSheetPopup(
    visible: Boolean,
    alignment: Alignment = Alignment.BottomCenter,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: () -> Unit,
    enter: EnterTransition = slideInVertically(initialOffsetY = { it }),
    exit: ExitTransition = slideOutVertically(targetOffsetY = { it }),
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Rebuilt only when alignment or offset changes, so the Popup keeps one provider across
    // recompositions.
    val popupPositionProvider = remember(alignment, offset) {
        AlignmentOffsetPositionProvider(alignment, offset)
    }
    // Starts hidden, so a first composition with visible true still plays the enter transition
    // instead of appearing already shown.
    val expandedState = remember { MutableTransitionState(false) }
    // Setting the target on every recomposition is what starts the enter or exit animation that
    // AnimatedVisibility follows.
    expandedState.targetState = visible
    // Keep the popup around until the exit animation has finished
    if (expandedState.currentState || expandedState.targetState || !expandedState.isIdle) {
        // Focusable, so the popup takes key input and a back press ends in onDismissRequest.
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true),
            content = {
                AnimatedVisibility(
                    visibleState = expandedState,
                    enter = enter,
                    exit = exit,
                    content = content
                )
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SliderBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable () -> Unit
) {
    ModalBottomSheetPopup(
        visible = sheetState.isVisible,
        onDismissRequest = onDismissRequest
    ) {
        // Fills the space the popup gets, so the surface can be pinned to its bottom; the scrim is
        // composed first and therefore lies under the surface.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            Scrim(scrimColor, onDismissRequest, sheetState.isVisible)
            Surface(
                modifier = modifier.fillMaxWidth().align(Alignment.BottomCenter),
                shape = shape,
                color = containerColor,
                contentColor = contentColor,
                tonalElevation = tonalElevation
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // With a null handle there is no drag-to-dismiss, and the column starts
                    // directly with content.
                    if (dragHandle != null) {
                        SwipeableDragHandler(
                            Modifier.align(Alignment.CenterHorizontally),
                            dragHandle,
                            onDismissRequest
                        )
                    }
                    content()
                }
            }
        }
    }
}

@Composable
internal fun SwipeableDragHandler(
    modifier: Modifier,
    dragHandle: @Composable () -> Unit,
    onDismissRequest: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Running vertical drag total in pixels for the current gesture; downward moves add to it and
    // upward moves subtract.
    var offsetY by remember { mutableStateOf(0f) }
    // Tracks only the direction of the latest drag event: true after a downward move, false after
    // an upward one or a sideways one with no vertical part.
    var shouldDismiss by remember { mutableStateOf(false) }

    // Keyed on Unit so the detector is not restarted on recomposition; it reads both values
    // through their state delegates, so it still sees their latest values.
    Box(modifier = modifier.pointerInput(Unit) {
        detectDragGestures(
            onDragEnd = {
                coroutineScope.launch {
                    // Dismiss after a long enough downward drag, then reset the offset
                    if (shouldDismiss && offsetY >= 350f) {
                        // Drags of 200 then 180 px down total 380 and end moving down, so
                        // dismissal is requested. 400 down then 60 up totals 340 and ends moving
                        // up, so it is not.
                        onDismissRequest()
                    }
                    // Reset even after a dismissal request, so the next gesture starts counting
                    // from zero.
                    offsetY = 0f
                }
            },
            onDragCancel = {
                // A cancelled drag never dismisses; start the next drag from zero.
                shouldDismiss = false
                offsetY = 0f
            },
            onDrag = { change, dragAmount ->
                change.consume()
                if (dragAmount.x > 0) {
                    // A sideways move clears the flag, but a vertical part in the same event
                    // overrides this below.
                    shouldDismiss = false
                } else if (dragAmount.x < 0) {
                    shouldDismiss = false
                }

                if (dragAmount.y > 0) {
                    shouldDismiss = true
                } else if (dragAmount.y < 0) {
                    shouldDismiss = false
                }
                offsetY += dragAmount.y
            }
        )
    }) {
        // The handle composable is only drawn here; all dragging is handled by the surrounding
        // Box.
        dragHandle()
    }
}
