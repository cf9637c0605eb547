/*
 * Draws a game-launch error dialog in Compose with fixed English text. It is a black rounded card
 * holding a title row with a close icon, then a red warning icon, a heading, a message and an OK
 * button. Both the close icon and the OK button call the local dismiss helper, which calls
 * navigateUp on the NavigationViewModel. Closing therefore depends on that view model's navigation
 * rather than on any state held here. The composable keeps no state of its own.
 */
package com.jalvolia.xit.gaming.casino.core.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.mobilebase.common.ui.components.ButtonShape
import com.jalvolia.mobilebase.common.ui.components.ButtonType
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_24
import com.jalvolia.xit.gaming.core.theme.text_size_14
import com.jalvolia.xit.gaming.core.theme.text_size_16
import com.jalvolia.xit.gaming.core.theme.text_size_20

/**
 * The default NavigationViewModel comes from hiltViewModel(), so it is scoped to the nearest
 * ViewModelStoreOwner. Pass one in to use a specific navigator.
 */
@Composable
fun ErrorDialog(
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // Closes the dialog by navigating back
    fun dismiss() {
        navigationViewModel.navigateUp()
    }

    // The Column clips and paints its own black background with the same 16dp radius, so the
    // corners of the fill match the Surface shape.
    Surface(modifier = Modifier, shape = RoundedCornerShape(16.dp)) {
        // size takes width then height, so the card is 150dp wide and 343dp tall. The texts below,
        // padded 24dp on each side, wrap within about 102dp.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black)
                .size(150.dp, 343.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This 24dp spacer mirrors the 24dp close icon at the other end of the row. The
                // weight(1f) title therefore gets equal margins, and its centred text sits in the
                // middle of the row.
                Spacer(modifier = Modifier.width(24.dp))
                Text(
                    modifier = Modifier.weight(1f),
                    text = "Game Failed",
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontSize = text_size_16,
                    fontWeight = FontWeight.Bold
                )
                // clickable comes after size, so the tap target is just the 24dp icon.
                Icon(
                    modifier = Modifier.size(24.dp).clickable { dismiss() },
                    painter = painterResource(R.drawable.close),
                    contentDescription = "Warning message",
                    tint = Color.White
                )
            }

            // align overrides the Column's Start alignment for this icon only. Because padding
            // comes before size, the icon takes 85dp plus 24dp on each side, 133dp in all, which
            // fits within the 150dp card.
            Icon(
                modifier = Modifier
                    .padding(24.dp)
                    .size(85.dp)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.icon_warning),
                contentDescription = "Warning message",
                tint = Color.Red
            )
            // The Column aligns children to Start, so fillMaxWidth together with TextAlign.Center
            // is what centres these lines.
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = sizing_dimen_24),
                text = "Game Launch Error",
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = text_size_20,
                fontWeight = FontWeight.Bold
            )
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = sizing_dimen_24, vertical = sizing_dimen_8),
                text = "An error has occurred while launching the game. Please try again later. If the problem persists, contact customer support.",
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = text_size_14,
                fontWeight = FontWeight.Normal
            )
            // The button has no align modifier, so it follows the Column's Start alignment. It
            // closes the dialog the same way as the close icon, and no retry action is offered.
            DkButton(
                modifier = Modifier.padding(all = sizing_dimen_24),
                title = "OK",
                clickAction = { dismiss() },
                type = ButtonType.Primary,
                shape = ButtonShape.Pill
            )
        }

    }
}
