/*
 * Renders a searchable list of feature flags, where each row shows a feature's current override
 * and offers a dropdown with every FeatureOverride value. The list reads the view model's
 * featureOverrides state as a map and filters it by the typed query. A chosen option is written
 * back through the view model's coordinator under the same map key, after which the menu
 * collapses. The screen entry point only builds this list with the default Hilt-provided view
 * model.
 */
package com.jalvolia.mobilebase.common.ui.screens.featurelist

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingDropDownItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsDropDownItemBuilder
import com.jalvolia.mobilebase.featuremanagement.R
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import com.jalvolia.mobilebase.featuremanagement.viewmodel.FeatureConfigurationViewModel

@SuppressLint("UnrememberedMutableState", "StateFlowValueCalledInComposition")
@Composable
fun AppFeatureList(
    model: FeatureConfigurationViewModel = hiltViewModel()
) {
    val focusManager = LocalFocusManager.current
    // The query survives recompositions and starts empty, and every name contains the empty
    // string, so all features show until the user types.
    var searchQuery by remember{mutableStateOf("")}
    // Collecting as state makes the list recompose with whatever map the flow currently holds, so
    // rows reflect overrides saved from the dropdown once the flow emits them.
    val featureOverride by model.featureOverrides.collectAsState()
    // Every enum constant in declaration order; the same list fills each row's dropdown, so every
    // override value is offered for every feature.
    val featurePrivacyModeOption = FeatureOverride.values().toList()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap on the column background drops focus from the search field, so the query
                // stops being edited without the user pressing a key.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
            .padding(
                horizontal = spacingDimensions.medium,
                vertical = spacingDimensions.small
            )
            .background(dkColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The query is only held locally and re-filters the list on each keystroke; nothing here
        // sends it to the view model.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = {
                searchQuery = it
            }, modifier = Modifier
                .fillMaxWidth(1F),
            label = { Text(text = "Search") },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            colors = OutlinedTextFieldDefaults.colors(focusedLabelColor = Color.White)
        )
        // A small gap separates the search field from the first row.
        Spacer(modifier = Modifier.height(spacingDimensions.small))
        LazyColumn {
            // The match is case-insensitive and checks only featureName: for example, the query
            // "Dark" matches a feature named "darkMode" because both sides are lowercased before
            // contains runs.
            val filtered = featureOverride
                .filter {
                    it.value.featureName.lowercase().contains(searchQuery.lowercase())
                }
            // Each surviving map key becomes one row and is passed on as the key used when saving.
            // The row's expanded flag is remembered per item and starts collapsed.
            items(filtered.keys.toList()) {
                val isFeatureOverrideExpanded = remember { mutableStateOf(false) }
                // The feature is looked up again in the full map by key, and a row whose lookup
                // yields null is skipped. Choosing an option saves a copy of the feature with only
                // featureOverride replaced, then closes the menu.
                featureOverride[it]?.let { feature: Feature ->
                    DevSettingsDropDownItemBuilder(
                        DevSettingDropDownItem(
                            title = feature.featureName,
                            value = feature.featureOverride.toString(context),
                            isDropdownExpand = isFeatureOverrideExpanded,
                            helperText = stringResource(
                                R.string.feature_list_screen_current_feature_value,
                                feature.featureFlagString
                            ),
                            label = stringResource(R.string.feature_list_screen_override_label),
                            dropDownMenuItem = {
                                featurePrivacyModeOption.forEach { selection ->
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                text = selection.toString(context),
                                                fontSize = text_size_14
                                            )
                                        },
                                        onClick = {
                                            model.featureConfigurationCoordinator.saveOverride(
                                                it,
                                                feature.copy(featureOverride = selection)
                                            )
                                            isFeatureOverrideExpanded.value = false
                                        }
                                    )
                                }
                            }
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun AppFeatureListScreen() {
    // Uses the default parameter, so the view model comes from hiltViewModel in the current
    // composition.
    AppFeatureList()
}
