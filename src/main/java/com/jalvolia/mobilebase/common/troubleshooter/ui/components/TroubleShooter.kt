/*
 * Renders a troubleshooter screen from the builder currently held in a StateFlow, and redraws
 * whenever the flow emits. The column runs top to bottom: an optional header icon, a title and
 * subtitle, a scrollable list of steps, the CTA buttons, and then the helper text. The step list
 * takes all the spare height, so the buttons and helper text stay pinned below it.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.interTypography
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.app.theme.sizing_dimen_32
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_16
import com.jalvolia.app.theme.text_size_24
import com.jalvolia.app.theme.text_size_32
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import kotlinx.coroutines.flow.StateFlow

@Composable
public fun TroubleShooter(
    contentFlow: StateFlow<TroubleShooterBuilder?>,
) {
    // A null builder draws nothing at all, because the function returns before any layout is
    // emitted.
    val content = contentFlow.collectAsState().value?.content ?: return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingDimensions.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon and the gap below it are emitted only when a header icon is set, so a missing
        // icon leaves no empty space above the title.
        content.headerIcon?.let {
            content.headerIcon?.invoke()
            Spacer(modifier = Modifier.height(height = sizing_dimen_24))
        }
        with(receiver = content) {
            Text(
                text = content.title,
                style = interTypography.display1.copy(
                    fontSize = text_size_24,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = text_size_32
                )
            )
            Spacer(modifier = Modifier.height(height = sizing_dimen_16))
            Text(
                text = content.subtitle,
                style = interTypography.display1.copy(
                    color = dkColors.text.label,
                    fontSize = text_size_16,
                    textAlign = TextAlign.Center,
                    lineHeight = text_size_24
                )
            )
        }
        Spacer(modifier = Modifier.height(height = sizing_dimen_32))
        // The weight makes the list fill whatever height the column has left, and it scrolls if
        // the steps do not fit. Without it, a long list could push the buttons off screen.
        LazyColumn(modifier = Modifier.weight(weight = 1f, fill = true)) {
            // The list is built by index over the step count, and each step gets a 16 gap after
            // it.
            items(content.troubleShooters.size) { index ->
                val item = content.troubleShooters[index]
                TroubleShooterStep(item)
                Spacer(modifier = Modifier.height(height = sizing_dimen_16))
            }
        }
        Spacer(modifier = Modifier.height(height = sizing_dimen_24))
        // Buttons are drawn in list order, and each one supplies its own spacing after it.
        content.buttons.forEach {
            CTAButtonUI(it)
        }
        Spacer(modifier = Modifier.height(height = sizing_dimen_8))
        // The helper text is invoked on every render, whether or not any buttons exist.
        content.helperText.invoke()
    }
}
