/*
 * Shows a developer screen for overriding the casino configuration, with two text fields for a
 * published casino ID and audience IDs and a switch that forces a loading error. The three inputs
 * live only in local Compose state, seeded once from the parameters, and are edited through
 * InputFieldUI and the Switch. Nothing reaches the view model until Submit: it then either clears
 * the config or stores all three overrides, asks for a lobby reload and calls navigateToLobby in
 * that order. Clear Values only resets the local inputs.
 */
package com.jalvolia.gaming.common.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.gaming.common.viewmodels.CasinoConfigOverrideViewModel
import com.jalvolia.mobilebase.common.ui.components.ButtonType
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsHeader
import com.jalvolia.onedk.style.spacing_16

/**
 * Submit and the spacer between the buttons use these weights; with the Clear Values weight of .2f
 * the three share the row's width in a 2:1:2 ratio.
 */
const val WEIGHT_AMOUNT = 0.2f
const val SPACER_AMOUNT = 0.1f

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CasinoConfigOverrideScreen(
    publishedCasinoId: String,
    audienceIds: String,
    forceLoadingError: Boolean,
    navigateToLobby: () -> Unit,
) {
    val scrollState = rememberScrollState()

    // The parameters are read only on first composition, because remember has no keys; later
    // changes to publishedCasinoId or audienceIds do not reset what the user has typed.
    val publishedCasinoIDQuery = remember { mutableStateOf(publishedCasinoId.validatedValue()) }
    val audienceIDsQuery = remember { mutableStateOf(audienceIds.validatedValue()) }
    val forceLoadingErrorCheck = remember { mutableStateOf(value = forceLoadingError) }

    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same model.
    val model: CasinoConfigOverrideViewModel = hiltViewModel()

    Surface(
        modifier = Modifier
            .background(dkColors.background, RectangleShape)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(dkColors.background)
                .padding(
                    horizontal = spacingDimensions.medium,
                    vertical = spacingDimensions.small
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f),
                contentAlignment = Alignment.Center
            ) {
                DevSettingsHeader(value = "CASINO CONFIG OVERRIDE", style = regularTypography.display3)
            }



            Spacer(Modifier.height(spacingDimensions.large))

            // KeyboardType.Number only asks for a numeric keyboard; it does not stop other
            // characters from being typed or pasted.
            InputFieldUI(
                headerValue = "Published Casino ID:",
                textFieldValue = publishedCasinoIDQuery.value,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
            ) {
                publishedCasinoIDQuery.value = it
            }

            InputFieldUI(
                headerValue = "Audience IDs:",
                textFieldValue = audienceIDsQuery.value
            ) {
                audienceIDsQuery.value = it
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DevSettingsHeader(value = "Force Loading Error:", style = regularTypography.body1)
                // The weighted spacer takes the leftover width and pushes the Switch to the row's
                // right edge.
                Spacer(Modifier.weight(1f))
                // Turning off minimum touch-target enforcement keeps the Switch at its own size,
                // so the vertical spacing_16 padding sets the row height.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false,
                ) {
                    // onCheckedChange ignores its argument and negates the current value, which
                    // gives the same result as the new checked state the Switch passes.
                    Switch(
                        checked = forceLoadingErrorCheck.value,
                        onCheckedChange = {
                            forceLoadingErrorCheck.value = !forceLoadingErrorCheck.value
                        },
                        modifier = Modifier.padding(vertical = spacing_16),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = dkColors.objects.button,
                            checkedTrackColor = Color.White,
                            uncheckedThumbColor = Color.Black,
                        )
                    )
                }
            }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Submit treats the inputs as "no override" only when both texts are exactly empty
                // and the switch is off; a single space counts as a value.
                DkButton(
                    title = "Submit",
                    clickAction = {
                        if (publishedCasinoIDQuery.value.isEmpty() && audienceIDsQuery.value.isEmpty() && !forceLoadingErrorCheck.value) {
                            model.clearCasinoConfig()
                        } else {
                            // All three values are sent even when some are empty: ID "123" with
                            // empty audience IDs and the switch off calls this with audienceIds ""
                            // and forceError false.
                            model.setCasinoOverrideValues(
                                publishedCasinoId = publishedCasinoIDQuery.value,
                                audienceIds = audienceIDsQuery.value,
                                forceError = forceLoadingErrorCheck.value
                            )
                        }
                        model.triggerReloadCasinoLobby()
                        navigateToLobby()
                    },
                    modifier = Modifier.weight(WEIGHT_AMOUNT),
                    false,
                    type = ButtonType.Custom,
                    customTextColor = Color.Black,
                )
                // Weight 0.1 of a total 0.5 gives this gap one fifth of the row's width.
                Spacer(Modifier.weight(SPACER_AMOUNT))
                // Clears only the screen's state; the stored override remains until Submit, which
                // then takes the all-empty branch and calls clearCasinoConfig.
                DkButton(
                    title = "Clear Values",
                    clickAction = {
                        publishedCasinoIDQuery.value = ""
                        audienceIDsQuery.value = ""
                        forceLoadingErrorCheck.value = false
                    },
                    modifier = Modifier.weight(.2f),
                    false,
                    type = ButtonType.Secondary,
                )
            }
        }
    }
}

/**
 * Draws a header label above a full-width text field. The field is controlled: it shows only
 * textFieldValue, so callers must write the new text back into their state in onValueChanged, or
 * typing has no visible effect. With the default no-op callback the field stays fixed.
 */
@Composable
private fun InputFieldUI(
    headerValue: String,
    textFieldValue: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChanged: (String) -> Unit = {}
) {
    DevSettingsHeader(value = headerValue, style = regularTypography.body1)

    // Black text on a white container in both focused and unfocused states, so the field looks the
    // same on the themed background whether or not it has focus.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = Color.Black,
        unfocusedTextColor = Color.Black,
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White,
    )

    TextField(
        value = textFieldValue,
        onValueChange = {
            onValueChanged(it)
        },
        modifier = Modifier
            .fillMaxWidth(1f),
        keyboardOptions = keyboardOptions,
        colors = colors,
    )
}

// ".." stands for an unset value and is shown as an empty field
private fun String.validatedValue(): String {
    // Matches only the exact two-character string: ".." becomes "", while "..." or " .." pass
    // through unchanged, and "" stays "".
    return if(this == "..") {
        ""
    } else {
        this
    }
}
