/*
 * Shows a searchable list of string key/value mappings taken from the feature configuration view
 * model. Each entry shows its key as a header and its value beneath it. Text typed into the search
 * field is held in composable state, and every change recomposes the list so that only keys
 * matching the query stay visible. A tap anywhere in the column clears focus.
 */
package com.jalvolia.mobilebase.common.ui.screens.featurelist

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.sizing_dimen_10
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.mobilebase.featuremanagement.viewmodel.FeatureConfigurationViewModel

/**
 * The default argument lets Hilt supply the view model from the current view model store owner, so
 * callers normally pass nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HiggsUserMappingScreen(
    featureConfigurationViewModel: FeatureConfigurationViewModel = hiltViewModel()
) {
    // Captured here so the tap handler below can drop focus from the search field.
    val focusManager = LocalFocusManager.current
    // Survives recomposition but not configuration changes, since it uses remember rather than
    // rememberSaveable.
    var searchQuery by remember { mutableStateOf("") }
    // Read again on every recomposition, including each keystroke, because the result is not
    // remembered.
    val list: Map<String, String> = featureConfigurationViewModel.getUserExperimentMappings()

    // Padding comes before background, so the background colours only the inner area. The Unit key
    // means the tap detector is never restarted.
    Column(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
            .padding(
                horizontal = spacingDimensions.medium,
                vertical = spacingDimensions.small
            )
            .background(dkColors.background)
    ) {
        // Each edit writes searchQuery, which recomposes the LazyColumn and filters it again.
        TextField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Search") },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            colors = TextFieldDefaults.colors(focusedLabelColor = dkColors.text.label)
        )
        Spacer(
            modifier = Modifier.height(spacingDimensions.medium)
        )

        LazyColumn {
            // Keys whose lowercase form contains the lowercase search query
            val filteredKeys = list.keys.filter {
                // An empty query matches every key. For example, the query "Ab" matches the key
                // "labTest".
                it.lowercase().contains(searchQuery.lowercase())
            }.toList()
            items(filteredKeys) { key ->
                Text(
                    text = key,
                    style = regularTypography.header3
                )
                Spacer(
                    modifier = Modifier.height(
                        spacingDimensions.small
                    )
                )
                // Map lookup returns a nullable type, and orEmpty turns a missing value into an
                // empty string.
                val value = list[key].orEmpty()
                Text(
                    text = value,
                    color = dkColors.text.score,
                    style = regularTypography.body2
                )
                Spacer(
                    modifier = Modifier.height(sizing_dimen_10)
                )
                // Sits between two 10-unit spacers so that entries are evenly separated.
                Divider(thickness = 2.dp, color = dkColors.objects.divider)
                Spacer(
                    modifier = Modifier.height(sizing_dimen_10)
                )
            }
        }
    }
}
