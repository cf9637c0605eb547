package com.jalvolia.mobilebase.geo.views

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_10
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.app.theme.text_size_16
import com.jalvolia.libraries.logging.DkLogLevel
import com.jalvolia.mobilebase.geo.viewmodel.GeolocationEventHistoryViewModel
import java.util.Date

/** Content of the text button that dismisses the geolocation event history. */
internal val DismissButtonContent: @Composable RowScope.() -> Unit = {
    Text("Dismiss")
}

val border_1 = 1.dp
/**
 * The search field and the level filter split one row 5:2, so a 350dp row gives 250dp to the field
 * and 100dp to the filter. The preview uses the same weights so it matches the screen.
 */
const val CLEAR_TEXT_FIELD_WEIGHT = 5f
const val FILTER_SECTION_WEIGHT = 2f

/**
 * A composable function that displays a list of geolocation events.
 * The events are fetched from a ViewModel and displayed in a LazyColumn.
 * The events are filtered based on the log level and event name.
 * The user can clear the filter by clicking the clear icon.
 *
 * @param viewModel The ViewModel that provides the geolocation events.
 */
@Composable
fun GeolocationEventHistory(
    viewModel: GeolocationEventHistoryViewModel = viewModel(),
) {
    val events by rememberUpdatedState(viewModel.filteredEvents)
    LaunchedEffect(events) {
        viewModel.updateLogLevelFilter(DkLogLevel.INFO)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column {
            Text(
                text = "History - Events : ${events.size}",
                style = TextStyle(fontSize = text_size_16),
                fontWeight = FontWeight.Bold,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each keystroke and each clear passes the whole current text, an empty string
                // included, to the view model.
                ClearTextField(
                    modifier = Modifier.weight(CLEAR_TEXT_FIELD_WEIGHT),
                ) { filter ->
                    viewModel.updateEventNameFilter(filter)
                }
                // The filter always starts at INFO. FilterSection reads selectedFilter only on its
                // first composition and keeps later picks in its own state, so changing this
                // argument afterwards does not move the shown level.
                FilterSection(
                    modifier = Modifier
                        .weight(FILTER_SECTION_WEIGHT)
                        .padding(spacingDimensions.xx_small),
                    selectedFilter = DkLogLevel.INFO,
                ) { logLevel ->
                    viewModel.updateLogLevelFilter(logLevel)
                }
            }
            LazyColumn {
                val list = events.toList()
                items(list) { event ->
                    GeolocationEventHistoryRow(event)
                }
            }
        }
    }
}

/**
 * A composable function that displays a single row of geolocation event history.
 * The log item is displayed with the event name, title, and date.
 * The log item is clickable and opens a dialog with more information.
 *
 * @param logItem The log item to display.
 */
@Composable
fun GeolocationEventHistoryRow(
    logItem: LogItem
) {
    // Each row keeps its own dialog flag, so opening one row's details leaves every other row
    // alone.
    var showDetailsDialog by remember { mutableStateOf(false) }
    // NOTICE and WARNING show yellow and the four most severe levels show red. Every other level,
    // DEBUG and INFO among them, falls to blue.
    val color = when (logItem.logLevel) {
        DkLogLevel.NOTICE, DkLogLevel.WARNING -> Color.Yellow
        DkLogLevel.SEVERE, DkLogLevel.ERROR, DkLogLevel.ALERT, DkLogLevel.EMERGENCY -> Color.Red
        else -> Color.Blue
    }
    // The dialog stays composed only while the flag is true. Its dismiss callback clears the flag,
    // and that is the only way the dialog closes.
    if (showDetailsDialog) {
        GeoDetailsDialog(onDismissRequest = { showDetailsDialog = false }, logItem = logItem)
    }
    // Clip comes before background so the white fill takes the rounded corners. Fill width comes
    // before clickable so the whole row width opens the dialog. The border uses the same corner
    // shape so it lines up with the clip.
    Column(
        modifier = Modifier
            .padding(horizontal = spacingDimensions.none, vertical = spacingDimensions.x_small)
            .clip(RoundedCornerShape(spacingDimensions.x_small))
            .background(Color.White)
            .fillMaxWidth()
            .clickable { showDetailsDialog = true }
            .border(border_1, Color.LightGray, RoundedCornerShape(spacingDimensions.x_small)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = logItem.event,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            style = TextStyle(fontSize = text_size_16),
            modifier = Modifier.padding(spacingDimensions.xx_small),
        )
        Text(
            text = logItem.logLevel.title,
            color = color,
            fontWeight = FontWeight.Bold,
            style = TextStyle(fontSize = text_size_12),
            modifier = Modifier.padding(
                start = spacingDimensions.xx_small,
                top = spacingDimensions.none,
                end = spacingDimensions.xx_small,
                bottom = spacingDimensions.none,
            ),
        )
        // The date is shown through toString, so the preview's date 100 shows as "100".
        Text(
            text = logItem.date.toString(),
            color = Color.Gray,
            style = TextStyle(fontSize = text_size_10),
            modifier = Modifier.padding(
                start = spacingDimensions.xx_small,
                top = spacingDimensions.none,
                end = spacingDimensions.xx_small,
                bottom = spacingDimensions.xx_small,
            ),
        )
    }
}

/**
 * A preview composable function that displays a list of geolocation events.
 * The events are displayed in a LazyColumn.
 */
@Preview
@Composable
fun GeolocationEventHistoryRow_Preview() {
    // The dates run from 100 down to 96 and are listed in this order. The levels cover both the
    // blue and the red colours.
    val allEvents = listOf(
        LogItem(
            event = "Combined Event Success",
            logLevel = DkLogLevel.DEBUG,
            properties = mapOf(),
            date = Date(100)
        ),
        LogItem(
            event = "Combined Event Error",
            logLevel = DkLogLevel.INFO,
            properties = mapOf(),
            date = Date(99)
        ),
        LogItem(
            event = "Combined Event Failure",
            logLevel = DkLogLevel.SEVERE,
            properties = mapOf(),
            date = Date(98)
        ),
        LogItem(
            event = "Combined Event Success",
            logLevel = DkLogLevel.DEBUG,
            properties = mapOf(),
            date = Date(97)
        ),
        LogItem(
            event = "Combined Event Error",
            logLevel = DkLogLevel.INFO,
            properties = mapOf(),
            date = Date(96)
        ),
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn {
            items(allEvents) { event ->
                GeolocationEventHistoryRow(event)
            }
        }
    }
}

/**
 * A preview of the event name search field next to the log level filter.
 */
@Preview
@Composable
fun GeolocationEventHistory_Search_and_Filter_Preview() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ClearTextField(
            modifier = Modifier.weight(CLEAR_TEXT_FIELD_WEIGHT),
        ) {
        }
        FilterSection(
            modifier = Modifier
                .weight(FILTER_SECTION_WEIGHT)
                .padding(spacingDimensions.xx_small),
            selectedFilter = DkLogLevel.INFO,
        ) {
        }
    }
}

/**
 * A composable function that displays a single row of a table.
 * The key and value are displayed as a single bold text.
 *
 * @param key The key of the row.
 * @param value The value of the row.
 */
@Composable
fun TableRow(key: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(border_1, Color.Gray, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Key and value are joined into one string, so key "a" and value "b" show as "a : b".
        Text(
            text = "$key : $value",
            modifier = Modifier.padding(spacingDimensions.x_small),
            fontWeight = FontWeight.Bold,
            style = TextStyle(fontSize = text_size_12),
        )
    }
}

/**
 * A dialog that shows the details of a single log item in a card.
 *
 * @param onDismissRequest A callback function that is called when the dialog is dismissed.
 * @param logItem The log item to display.
 */
@Composable
fun GeoDetailsDialog(
    onDismissRequest: () -> Unit,
    logItem: LogItem
) {
    // The dialog calls onDismissRequest when the user presses back or taps outside it. The card
    // body gets the same callback so its own close action works the same way.
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(spacingDimensions.medium),
            shape = RoundedCornerShape(spacingDimensions.x_small)
        ) {
            GeoDetailsDialogContent(
                logItem,
                onDismissRequest = onDismissRequest
            )
        }
    }
}

/**
 * A composable function that displays a clear icon and a text field.
 * The text field is used to filter the logs based on the text entered.
 * The clear icon is used to clear the filter text.
 *
 * @param modifier The modifier to apply to this layout node.
 */
@SuppressLint("RememberReturnType")
@Composable
fun ClearTextField(
    modifier: Modifier,
    onTextChanged: (String) -> Unit,
) {
    // The saver keeps both the text and the cursor selection when the state is restored after the
    // activity is recreated.
    var text by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue("")
        )
    }
    TextField(
        value = text,
        onValueChange = {
            text = it
            onTextChanged(it.text)
        },
        modifier = modifier,
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.Clear,
                contentDescription = "clear text",
                modifier = Modifier.clickable {
                    // Setting the field's state from code does not run onValueChange. The empty
                    // string must therefore be sent here, or the filter would keep the old text.
                    text = TextFieldValue("")
                    onTextChanged("")
                }
            )
        },
        singleLine = true,
    )
}

/**
 * A box showing the selected log level; clicking it toggles a dropdown
 * from which another log level can be picked.
 */
@SuppressLint("RememberReturnType")
@Composable
fun FilterSection(
    modifier: Modifier,
    selectedFilter: DkLogLevel,
    onFilterChanged: (DkLogLevel) -> Unit,
) {
    var expanded by remember {
        mutableStateOf(false)
    }
    // This state has no key, so it holds the level picked from the menu. A new selectedFilter from
    // the caller is ignored after the first composition.
    var value by remember {
        mutableStateOf(selectedFilter)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = spacingDimensions.xx_small,
                vertical = spacingDimensions.none,
            ),
        horizontalAlignment = Alignment.End,
    ) {
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(55.dp)
                .clickable {
                    // Each tap flips the menu. Tapping outside it closes it through
                    // onDismissRequest.
                    expanded = !expanded
                }
                .border(
                    width = border_1,
                    color = Color.LightGray,
                    shape = RectangleShape,
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(spacingDimensions.none)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(spacingDimensions.xx_small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
                Text(
                    text = value.title,
                    color = Color.White,
                    style = TextStyle(fontSize = text_size_12),
                )
            }
        }
        Row(
            modifier = Modifier.padding(spacingDimensions.none),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // Every level is offered, in the enum's declared order, with no "all" entry.
                // Picking one updates the shown title, tells the caller, and then closes the menu.
                DkLogLevel.values().toList().forEach { filter ->
                    DropdownMenuItem(
                        text = {
                            Text(text = filter.title)
                        },
                        onClick = {
                            value = filter
                            onFilterChanged(filter)
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}
