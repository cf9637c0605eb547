/*
 * Hosts a set of route-keyed modal bottom sheets in Compose and tracks their open, half-open and
 * closed states. A Builder collects sheet configurations, and the UI composable remembers them and
 * creates two ModalBottomSheetStates, one that allows a half-expanded stop and one that skips it.
 * The active state is chosen from keyboard visibility and the current sheet's expandable flag.
 * openSheet and closeSheet drive that state from outside composition. A collector watches both
 * states and reports each change of the active one to registered listeners. UI must be composed
 * before openSheet, closeSheet or the state getters are used, because the lateinit fields they
 * read are only assigned there.
 */
package com.jalvolia.onedk.navigation

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavBackStackEntry
import com.jalvolia.onedk.R
import com.jalvolia.onedk.balance.amountTextStyle
import com.jalvolia.onedk.style.Black
import com.jalvolia.onedk.style.Grey700
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.White
import com.jalvolia.onedk.style.bottom_sheet_background_opacity
import com.jalvolia.onedk.style.spacing_0
import com.jalvolia.onedk.style.spacing_10
import com.jalvolia.onedk.style.spacing_14
import com.jalvolia.onedk.style.spacing_15
import com.jalvolia.onedk.style.spacing_16
import com.jalvolia.onedk.style.spacing_24
import com.jalvolia.onedk.style.spacing_48
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Holds the sheet list, the selected sheet and both sheet states as fields, so code outside the
 * composable can open and close sheets in the same composition.
 */
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetScreen {
    /**
     * Each callback receives the route of the sheet selected when the active sheet state changes,
     * and is called in the order listeners were added.
     */
    interface Listener {
        fun onSheetOpened(route: String)

        fun onSheetHalfOpened(route: String)

        fun onSheetClosed(route: String)
    }

    /**
     * One sheet's configuration; the route is the key openSheet matches on, and content is drawn
     * with the back stack entry passed to openSheet.
     */
    data class BottomSheet(
        val route: String,
        val onBackClicked: (() -> Unit)?,
        val grabBar: Boolean = true,
        val title: Int?,
        val showTitleInExpandedStateOnly: Boolean,
        val centerTitle: Boolean,
        val modifier: Modifier,
        val expandable: Boolean,
        val sheetShape: Shape?,
        val closeIcon: (@Composable () -> Unit)?,
        val showCloseIcon: Boolean,
        val onCloseClicked: (() -> Unit)?,
        val onTitleClicked: (() -> Unit)?,
        var showDivider: Boolean,
        var isDarkMode: Boolean,
        val content: @Composable (NavBackStackEntry) -> Unit
    )

    /**
     * Collects sheets in the order they are added; UI calls build once and remembers the result.
     */
    class Builder {
        private val sheets = mutableListOf<BottomSheet>()

        /**
         * Routes are not checked for uniqueness: openSheet takes the first match, so a later sheet
         * with the same route is never shown.
         */
        fun addSheet(
            route: String,
            onBackClicked: (() -> Unit)? = null,
            onCloseClicked: (() -> Unit)? = null,
            onTitleClicked: (() -> Unit)? = null,
            grabBar: Boolean = true,
            title: Int?,
            showTitleInExpandedStateOnly: Boolean = false,
            centerTitle: Boolean = false,
            expandable: Boolean = true,
            modifier: Modifier = Modifier,
            sheetShape: Shape? = null,
            closeIcon: (@Composable () -> Unit)? = null,
            showCloseIcon: Boolean = true,
            showDivider: Boolean = false,
            isDarkMode: Boolean = true,
            content: @Composable (NavBackStackEntry) -> Unit
        ) {
            sheets.add(
                BottomSheet(
                    route,
                    onBackClicked,
                    grabBar,
                    title,
                    showTitleInExpandedStateOnly,
                    centerTitle,
                    modifier,
                    expandable,
                    sheetShape,
                    closeIcon,
                    showCloseIcon,
                    onCloseClicked,
                    onTitleClicked,
                    showDivider,
                    isDarkMode,
                    content
                )
            )
        }

        internal fun build(): List<BottomSheet> = sheets
    }

    /**
     * Assigned in UI from the remembered Builder result, and must contain at least one sheet,
     * because the first one becomes the initial selection.
     */
    private lateinit var sheets: List<BottomSheet>

    /**
     * The selected sheet; openSheet replaces it, and reading it during composition keeps the sheet
     * content in step with it.
     */
    private lateinit var currentSheet: MutableState<BottomSheet>

    /**
     * Both states are created in UI and start Hidden; which one is active at a given moment comes
     * from sheetState.
     */
    private lateinit var expandableState: ModalBottomSheetState
    private lateinit var nonExpandableState: ModalBottomSheetState

    /**
     * Updated by the global layout listener in UI whenever IME visibility changes.
     */
    private lateinit var keyboardOpen: MutableState<Boolean>

    /**
     * An open keyboard always selects the non-expandable state; otherwise the sheet's expandable
     * flag decides, so an expandable sheet switches to the non-expandable state while typing.
     */
    private val sheetState: ModalBottomSheetState
        get() = when {
            keyboardOpen.value -> nonExpandableState
            currentSheet.value.expandable -> expandableState
            else -> nonExpandableState
        }

    /**
     * Always the other of the two states, which the collector and open/close calls keep in step
     * with the active one.
     */
    private val inactiveSheetState: ModalBottomSheetState
        get() = if (sheetState == expandableState) nonExpandableState else expandableState

    /**
     * Only added to, through addListener.
     */
    private val listeners = mutableListOf<Listener>()

    /**
     * Comes from rememberCoroutineScope, so animations launched by openSheet and closeSheet are
     * tied to this composition.
     */
    private lateinit var scope: CoroutineScope

    /**
     * A weak reference, so this class does not hold the entry itself; content is drawn only while
     * the entry can still be reached.
     */
    private lateinit var currentBackStackEntry: MutableState<WeakReference<NavBackStackEntry>>

    /**
     * Defines Bottom Sheets that can be opened based on the NavBackStackEntry.
     */
    @Composable
    fun UI(
        bottomSheetContent: Builder.() -> Unit,
        content: @Composable () -> Unit = {}
    ) {
        // Assigned on every composition, so openSheet and closeSheet always use the scope of the
        // current composition.
        scope = rememberCoroutineScope()

        // remember keeps the sheet list from the first composition; later changes to
        // bottomSheetContent are not applied.
        sheets = remember { Builder().apply(bottomSheetContent).build() }
        // sheets.first() throws NoSuchElementException when the builder added no sheets.
        currentSheet = remember { mutableStateOf(sheets.first()) }

        // skipHalfExpanded = false lets this state stop half open; this is the only state that can
        // report HalfExpanded.
        expandableState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
            skipHalfExpanded = false
        )
        // skipHalfExpanded = true means this state only moves between Hidden and Expanded.
        nonExpandableState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
            skipHalfExpanded = true
        )

        // Remembers the last emitted value, so the collector can tell a real close from the first
        // Hidden emission. It starts as null.
        val lastExpandedState: MutableState<ModalBottomSheetValue?> = remember {
            mutableStateOf(null)
        }

        // observes the state of both expandable/nonExpandable sheet states and emits
        // the state of the active sheet
        // note that this triggers once initially during setup with all state values
        // being hidden
        LaunchedEffect(Unit) {
            // combine emits when either state's currentValue changes, and each emission reads the
            // active state after the inactive one has been hidden.
            combine(
                snapshotFlow { expandableState.currentValue },
                snapshotFlow { nonExpandableState.currentValue }
            ) { _, _ ->
                // the active sheet got hidden while the other one is still showing, so hide that one too
                if (sheetState.currentValue == ModalBottomSheetValue.Hidden &&
                    inactiveSheetState.currentValue != ModalBottomSheetValue.Hidden
                ) {
                    // hide suspends until the inactive sheet's animation ends, so the active value
                    // is read after the other sheet is down.
                    inactiveSheetState.hide()
                    currentSheet.value.onCloseClicked?.invoke()
                }
                // The block's result is the active state's value. distinctUntilChanged then drops
                // repeats, so a change only in the inactive state does not notify listeners again.
                sheetState.currentValue
            }.distinctUntilChanged().collect { state ->
                when (state) {
                    // On the first emission lastExpandedState is still null, so listeners get
                    // onSheetClosed for the first sheet's route, but onCloseClicked is not called.
                    ModalBottomSheetValue.Hidden -> {
                        listeners.forEach { l ->
                            l.onSheetClosed(currentSheet.value.route)
                        }
                        // This check runs after the listeners, so onCloseClicked runs once, however
                        // many listeners are registered.
                        if (lastExpandedState.value == ModalBottomSheetValue.HalfExpanded
                            || lastExpandedState.value == ModalBottomSheetValue.Expanded
                        ) {
                            // Example: Expanded then Hidden calls onCloseClicked, but the first
                            // Hidden after setup does not, because no earlier value was
                            // HalfExpanded or Expanded.
                            currentSheet.value.onCloseClicked?.invoke()
                        }
                    }

                    ModalBottomSheetValue.Expanded -> {
                        listeners.forEach { l ->
                            l.onSheetOpened(currentSheet.value.route)
                        }
                    }

                    ModalBottomSheetValue.HalfExpanded -> {
                        listeners.forEach { l ->
                            l.onSheetHalfOpened(currentSheet.value.route)
                        }
                    }
                }
                // Stored after the listeners are called, so in the next emission it holds the
                // value before that change.
                lastExpandedState.value = state
            }
        }

        // Starts false, so the sheet's own expandable flag decides until the first layout pass
        // reports the keyboard.
        keyboardOpen = remember { mutableStateOf(false) }

        val view: View = LocalView.current
        DisposableEffect(view) {
            // Runs on every global layout pass of the view tree; missing root insets count as
            // keyboard closed, because null == true is false.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                keyboardOpen.value = ViewCompat
                    .getRootWindowInsets(view)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            }
            // Registered per view; DisposableEffect re-runs with the new view if LocalView
            // changes.
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            onDispose {
                // Removing the listener on dispose stops later layout passes from writing into
                // keyboardOpen.
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }

        // Starts with an empty reference, so no sheet content is drawn until openSheet stores an
        // entry.
        currentBackStackEntry = remember { mutableStateOf(WeakReference<NavBackStackEntry>(null)) }

        // Read from the active state, so when keyboard or sheet changes switch the active state,
        // the expanded look follows the new one.
        val isExpanded = sheetState.currentValue == ModalBottomSheetValue.Expanded
        // Example: a sheet with a title and showTitleInExpandedStateOnly = true shows the title
        // only when isExpanded is true; a null title always hides it.
        val shouldShowTitle = currentSheet.value.title != null
                && (!currentSheet.value.showTitleInExpandedStateOnly
                || isExpanded)

        // Animated corner radius: 14 while not fully expanded, and 0 once Expanded, so a
        // full-screen sheet has square corners.
        val padding by animateDpAsState(if (isExpanded) spacing_0 else spacing_14)
        // A sheet's own shape takes precedence, and then the animated radius is not used.
        val sheetShape = currentSheet.value.sheetShape
            ?: RoundedCornerShape(
                padding,
                padding,
                spacing_0, spacing_0
            )

        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = currentSheet.value.modifier
                        .background(if (currentSheet.value.isDarkMode) Black else White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (currentSheet.value.grabBar) {
                        // The grab bar is hidden while fully expanded, and only appears for sheets
                        // built with grabBar = true.
                        AnimatedVisibility(visible = !isExpanded) {
                            // grab bar
                            Box(
                                modifier = Modifier
                                    .padding(top = spacing_10)
                                    .size(width = 32.dp, height = 4.dp)
                                    .background(Grey700, RoundedCornerShape(50))
                            )
                        }
                    }
                    // The back button, close button and divider are inside this block, so they
                    // appear and disappear together with the title.
                    AnimatedVisibility(visible = shouldShowTitle) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable {
                                    currentSheet.value.onTitleClicked?.invoke()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val onBackClicked = currentSheet.value.onBackClicked
                            if (onBackClicked != null) {
                                // A back button is shown only when the sheet was given
                                // onBackClicked, and that callback is its only action.
                                IconButton(onClick = onBackClicked) {
                                    Icon(
                                        painter = painterResource(R.drawable.caretdown),
                                        contentDescription = "close",
                                        modifier = Modifier
                                            .size(spacing_24)
                                            .padding(start = spacing_10),
                                        tint = if (currentSheet.value.isDarkMode) White else grey900
                                    )
                                }
                            }
                            // A null title gives empty text; otherwise the string resource is
                            // loaded.
                            val title = if (currentSheet.value.title == null) {
                                ""
                            } else {
                                stringResource(currentSheet.value.title ?: 0)
                            }
                            // leaves room for the close icon when a centered title has no back button
                            val startPadding = when {
                                !currentSheet.value.centerTitle -> spacing_16
                                currentSheet.value.onBackClicked == null && currentSheet.value.showCloseIcon -> spacing_48
                                currentSheet.value.onBackClicked != null -> spacing_0
                                else -> spacing_16
                            }
                            // The extra end padding with a back button balances the space the back
                            // button takes at the start.
                            val endPadding = if (currentSheet.value.onBackClicked != null) spacing_24 else spacing_16
                            Text(
                                text = title,
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .padding(
                                        start = startPadding,
                                        top = if (currentSheet.value.grabBar) spacing_10 else spacing_16,
                                        end = endPadding,
                                        bottom = spacing_16
                                    ),
                                color = if (currentSheet.value.isDarkMode) White else grey900,
                                textAlign = if (currentSheet.value.centerTitle) TextAlign.Center else null,
                                style = amountTextStyle
                            )
                            if (currentSheet.value.showCloseIcon) {
                                // A sheet's onCloseClicked replaces closeSheet here, so with that
                                // callback the button only hides the sheet if the callback does
                                // so.
                                IconButton(onClick = currentSheet.value.onCloseClicked ?: ::closeSheet) {
                                    if (currentSheet.value.closeIcon == null) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_close_x),
                                            contentDescription = "Close",
                                            modifier = Modifier.size(spacing_15),
                                            tint = if (currentSheet.value.isDarkMode) White else grey900
                                        )
                                    } else {
                                        currentSheet.value.closeIcon?.invoke()
                                    }
                                }
                            }
                        }
                        if (currentSheet.value.showDivider) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = Grey700
                            )
                        }
                    }
                    // If the back stack entry has been collected, or none was set yet, the sheet
                    // body is skipped while the title row is still drawn.
                    currentBackStackEntry.value.get()?.let {
                        currentSheet.value.content(it)
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetShape = sheetShape,
            scrimColor = bottom_sheet_background_opacity
        ) {
            content()
        }
    }

    /**
     * Listeners are never removed, and each one receives every later transition.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun closeSheet() {
        // Does nothing when the active sheet is already Hidden. Both states are then hidden one
        // after the other, since hide suspends until its animation ends.
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            scope.launch {
                sheetState.hide()
                inactiveSheetState.hide()
            }
        }
    }

    fun openSheet(route: String, backStackEntry: NavBackStackEntry) {
        // The sheet is switched before sheetState is read, so the expandable flag of the new sheet
        // decides which state is shown.
        currentSheet.value = sheets.find { it.route == route }
            ?: error("Cannot find a sheet for route: $route")
        // The new entry is stored even when the sheet is already open, so an open sheet swaps its
        // content without animating again.
        currentBackStackEntry.value = WeakReference(backStackEntry)

        // Shows only from Hidden; when a sheet is already visible, only the selected sheet and
        // entry change.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            scope.launch {
                sheetState.show()
                // The inactive state is shown as well, so switching between the two states keeps
                // the sheet visible.
                inactiveSheetState.show()
            }
        }
    }
}
