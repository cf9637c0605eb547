/*
 * Builds a developer settings screen in Compose with two entries. The first is a button that
 * force-fetches product config through a Hilt-provided view model and shows a snackbar if the
 * fetch throws the missing-data exception. The second is a menu row that reads values from
 * CasinoConfigOverride and navigates to the casino config screen with those values as arguments.
 * DevSettingsItem draws one such row: its corners are rounded according to its MenuItemPosition,
 * it shows a title, a secondary title and an optional subtitle on the left, and a chevron on the
 * right.
 */
package com.jalvolia.gaming.common.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.sizing_dimen_12
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_48
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.gaming.common.navigation.CasinoConfigScreen
import com.jalvolia.gaming.productconfig.provider.ProductConfigViewModel
import com.jalvolia.gaming.productconfig.tracking.MissingProductConfigDataException
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsMenuItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.MenuItemPosition
import com.jalvolia.xit.gaming.core.theme.dkColors as coreDkColors
import com.jalvolia.xit.gaming.core.theme.spacingDimensions as coreSpacingDimensions
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.launch

/**
 * The Scaffold content lambda ignores its padding parameter, and the Column applies its own
 * padding instead, so the lint check is suppressed.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun DevSettings(
    navController: NavController,
) {
    // The host is remembered so the same instance survives recomposition, which lets the error
    // handler below post to the host the Scaffold is showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so
    // recompositions reuse the same instance instead of creating a new one.
    val productConfigViewModel: ProductConfigViewModel = hiltViewModel()

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) {
        // Padding comes before background in the chain, so the background fills only the area
        // inside the padding, and scrolling applies to the padded content.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = coreSpacingDimensions.medium,
                    vertical = coreSpacingDimensions.small
                )
                .background(coreDkColors.background)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The scope is tied to this composition, so any fetch launched from the button is
            // cancelled when the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()

            DevSettingsButtonItemBuilder(
                DevSettingButtonItem(
                    label = "Product Config",
                    title = "Force Fetch Product Config",
                    onClick = {
                        coroutineScope.launch {
                            // Only MissingProductConfigDataException is caught here; any other
                            // exception thrown by the fetch escapes the launched coroutine.
                            try {
                                productConfigViewModel.fetchProductConfig(PCTrackingContext.ForceFetch)
                            } catch (e: MissingProductConfigDataException) {
                                DkLog.e(TAG, "Error fetching product config", e)
                                // showSnackbar suspends until the snackbar is dismissed, which is
                                // why it runs inside the coroutine rather than directly in
                                // onClick.
                                snackbarHostState.showSnackbar("Error fetching product config")
                            }
                        }
                    }
                )
            )
            // The title and texts read these values when the screen composes, while the navigation
            // lambda reads them again at click time, so the arguments can differ from what the row
            // displayed.
            val casinoConfigOverride = CasinoConfigOverride

            // When activePublishedCasinoId is non-null, the title becomes "Published Casino: " and
            // the id is shown as the secondary title; otherwise both are blank apart from the
            // trailing space. Any null override id or audience id is replaced with ".." before
            // navigating.
            DevSettingsItem(
                item = DevSettingsMenuItem(
                    title = "Published Casino${casinoConfigOverride.activePublishedCasinoId?.let { ": " } ?: ""} ",
                    position = MenuItemPosition.SOLO,
                    uiEvent = {
                        navController.navigate(
                            CasinoConfigScreen.Main.addArguments(
                                casinoConfigOverride.overridePublishedCasinoId ?: "..",
                                casinoConfigOverride.overrideAudienceId ?: "..",
                                casinoConfigOverride.forceLoadingErrorFlag
                            )
                        )
                    }
                ),
                casinoConfigOverride.activePublishedCasinoId ?: "",
                casinoConfigOverride.let {
                    // A subtitle is produced only when both catalog fields are set, for example id
                    // "C1" and name "Main" give "C1 - Main". Otherwise the subtitle becomes an
                    // empty string, which hides the subtitle line in DevSettingsItem.
                    if (it.activeCatalogId != null && it.activeCatalogName != null) {
                        "${casinoConfigOverride.activeCatalogId} - ${casinoConfigOverride.activeCatalogName}"
                    } else {
                        null
                    }
                } ?: ""
            )
        }
    }
}

/**
 * Renders one clickable settings row whose shape depends on where it sits in a group, invoking
 * item.uiEvent when tapped.
 */
@Composable
fun DevSettingsItem(
    item: DevSettingsMenuItem,
    secondaryTitle: String,
    subTitle: String
) {
    // TOP and SOLO rows get rounded top corners; every other position gets a zero radius so the
    // row can sit flush against the row above it.
    val topCornerRadius =
        if (item.position == MenuItemPosition.TOP || item.position == MenuItemPosition.SOLO) {
            sizing_dimen_12
        } else
            spacingDimensions.none

    // BOTTOM and SOLO rows get rounded bottom corners, so a SOLO row is rounded on all four
    // corners.
    val bottomCornerRadius =
        if (item.position == MenuItemPosition.BOTTOM || item.position == MenuItemPosition.SOLO) {
            sizing_dimen_12
        } else
            spacingDimensions.none

    // The shaped background is applied before the padding and clickable is applied after it, so
    // the tap target covers only the area inside the 16-unit horizontal padding.
    Row(
        modifier = Modifier
            .height(sizing_dimen_48)
            .fillMaxWidth()
            .background(
                color = dkColors.objects.background2,
                shape = RoundedCornerShape(
                    topCornerRadius,
                    topCornerRadius,
                    bottomCornerRadius,
                    bottomCornerRadius
                )
            )
            .padding(
                horizontal = sizing_dimen_16,
                vertical = spacingDimensions.none
            )
            .clickable(true, onClick = item.uiEvent),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        var applyPadding by remember {
            mutableStateOf(true)
        }

        // weight with fill = false lets this row use up to the width left in the outer row without
        // being stretched to fill it, and the end padding keeps a gap before the row's edge.
        Row(
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxWidth()
                .padding(end = sizing_dimen_12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the only weighted child of its Row, so it takes whatever width remains after
            // the chevron row is measured; the 0.8 ratio has no effect on its own.
            Column(
                modifier = Modifier.weight(0.8f)
            ) {
                // The title and secondary title sit side by side on one line, for example
                // "Published Casino: " followed by the casino id.
                Row(
                    modifier = Modifier.weight(1f, fill = false)
                ) {
                    // Only the first character is title-cased, so "product config" is shown as
                    // "Product config".
                    Text(
                        text = item.title.replaceFirstChar { it.titlecaseChar() },
                        color = dkColors.text.activeDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = regularTypography.header3,
                        onTextLayout = {
                            applyPadding = !it.hasVisualOverflow
                        }
                    )
                    Text(
                        text = secondaryTitle,
                        color = dkColors.text.activeDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = regularTypography.body2,
                        onTextLayout = {
                            applyPadding = !it.hasVisualOverflow
                        }
                    )
                }
                // A caller passes an empty subtitle when there is nothing to show, and this check
                // then leaves the second line out entirely.
                if (subTitle.isNotEmpty()) {
                    Text(
                        text = subTitle,
                        color = dkColors.text.activeDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = regularTypography.body3,
                        onTextLayout = {
                            applyPadding = !it.hasVisualOverflow
                        }
                    )
                }
            }

            // The chevron sits at the end of the row to mark it as a navigation entry.
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacingDimensions.x_small, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.ChevronRight,
                    contentDescription = "right icon"
                )
            }
        }
    }
}

/**
 * Previews a SOLO row with all three texts filled in, so all four corners are rounded and the
 * subtitle line is visible.
 */
@Preview
@Composable
fun PreviewDevSettingItem() {
    DevSettingsItem(
        item = DevSettingsMenuItem(
            title = "Product Config: ",
            position = MenuItemPosition.SOLO,
            uiEvent = {}
        ),
        secondaryTitle = "3456",
        subTitle = "C123123"
    )
}
