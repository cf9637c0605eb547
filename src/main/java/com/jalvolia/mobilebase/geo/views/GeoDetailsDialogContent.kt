/*
 * Builds the body of a dialog for one log entry as a centered, full-width column. It shows a bold
 * heading, then label/value rows for the event and level, plus an optional duration and date.
 * After those comes one row per property in the map's iteration order, and last a Close button
 * that calls the dismiss callback.
 */
package com.jalvolia.mobilebase.geo.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_20

@Composable
fun GeoDetailsDialogContent(logItem: LogItem, onDismissRequest: () -> Unit) {
  Column(
    modifier =
      Modifier
        .fillMaxWidth(1f)
        .padding(spacingDimensions.medium),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = "Event Details",
      modifier =
        Modifier
          .padding(
            spacingDimensions.medium
          ),
      fontWeight = FontWeight.Bold,
      style = TextStyle(fontSize = text_size_20)
    )

    // Create a table with event details
    TableRow("Event ", logItem.event)
    TableRow("Level ", logItem.logLevel.title)

    // The duration row appears only when a duration is present, so a null value gets no row rather
    // than the text "null".
    if (logItem.duration != null) {
      TableRow("Duration", logItem.duration.toString())
    }

    // The date row is skipped when the properties carry a stopTime key, though that key still gets
    // its own row from the property loop below.
    if (!logItem.properties.containsKey("stopTime")) {
      TableRow("Date", logItem.date.toString())
    }

    // Add all properties to the table
    logItem.properties.forEach { (key, value) ->
      TableRow(key, value.toString())
    }

    // Close button
    Row(
      modifier =
        Modifier
          .fillMaxWidth(1f),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.Top
    ) {
      // The click only forwards to onDismissRequest, so closing the dialog is left to the caller.
      Button(
        onClick = { onDismissRequest() },
        modifier =
          Modifier
            .padding(spacingDimensions.x_small)
      ) {
        Text(text = "Close")
      }
    }
  }
}
