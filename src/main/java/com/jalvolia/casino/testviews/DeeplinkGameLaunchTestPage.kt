/*
 * Renders a scrollable list of buttons, each of which fires one hard-coded deep link through a
 * NavigationViewModel. The links are grouped under text headings by scheme (dkcs, dksb, gnog) and
 * by whether the path carries a game id or an alias. A button sends its link in one of two ways.
 * It either passes a full string straight to navigateToDeepLink, or passes a prefix, an id and a
 * suffix separately to TestViewUtils.openDeepLink along with the same view model. Each button
 * label is a separate literal, so it mirrors the link only while both are edited together.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color

/**
 * The default argument asks Hilt for the NavigationViewModel of the current ViewModelStoreOwner,
 * so every button on the page talks to that one instance. A caller can pass its own view model
 * instead. Nothing here reads state back from the view model; the only state the page keeps is the
 * scroll position.
 */
@Composable
fun DeeplinkGameLaunchTestPage(
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // These are locals of the composable, so they are recreated on every recomposition; they are
    // plain constants and hold no state. Every button uses the same gray background and rectangle
    // shape, and every Text uses white. Restyling the whole page therefore needs only these three
    // lines.
    val deeplinkButtonColor = Color.Gray
    val deeplinkTextColor = Color.White
    val deeplinkButtongShape = RectangleShape
    // These three values are the only ids the page uses. CASINO_GAME_GUID feeds the dkcs and dksb
    // sections, and GNOG_GAME_GUID feeds the gnog section. CASINO_ALIAS feeds all three alias
    // sections, including the gnog one. Changing a value here updates both the links and the
    // labels that interpolate it.
    val CASINO_GAME_GUID = "e4504daf-6053-11e9-8962-0a55ffb73108"
    val GNOG_GAME_GUID = "64346778-32b8-4d2f-ba0b-ee1c3b3d1e66"
    val CASINO_ALIAS = "JalvoLia_basketball_roulette"
    // rememberScrollState keeps the scroll offset across recompositions. The page holds 39 buttons
    // plus headings, and without verticalScroll any content taller than the viewport would be
    // clipped. fillMaxWidth gives the column the full width. Arrangement.Top with Alignment.Start
    // stacks the items from the top-left corner.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner Column has no modifier, so it sizes to its children and stacks them in the
        // order they are declared. That order is the order the buttons appear on screen, so moving
        // a block moves its button.
        Column {
            // Renders a single underscore as the first item, above the first heading, in the
            // shared white text color.
            Text(text = "_", color = deeplinkTextColor)
            // Each id section follows the same ten-button layout. It starts with the bare game
            // path and its /direct variant, then two info paths. It ends with game/launch and
            // sb/casino/game/launch, each with /cash, /cc and /demo. The dksb and gnog sections
            // repeat this layout, changing only the scheme and, for gnog, the id.
            Text(text = "DKCS Links", color = deeplinkTextColor)
            // Full-string path: the link, with the GUID interpolated, goes straight to
            // navigateToDeepLink. The background modifier is set on the Button's own modifier, and
            // every button below does the same.
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dkcs://sb/casino/game/${CASINO_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                // The label repeats the link as its own literal instead of reading it from the
                // onClick code. If the path in onClick is edited, this string must be edited to
                // match.
                Text(text = "dkcs://sb/casino/game/${CASINO_GAME_GUID}", color = deeplinkTextColor)
            }
            // Split path: the prefix ends with a slash and the suffix begins with one, so the
            // label's joined form has exactly one slash on each side of the id. How the three
            // pieces are combined is left to TestViewUtils.openDeepLink.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://sb/casino/game/",
                        CASINO_GAME_GUID,
                        "/direct",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/${CASINO_GAME_GUID}/direct", color = deeplinkTextColor)
            }
            // The two info variants differ only in the sb/casino segment before game/info. Like
            // the bare game link, both use the full-string path.
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dkcs://game/info/${CASINO_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://game/info/${CASINO_GAME_GUID}", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dkcs://sb/casino/game/info/${CASINO_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/info/${CASINO_GAME_GUID}", color = deeplinkTextColor)
            }
            // The three game/launch buttons share one prefix and one GUID and differ only in the
            // suffix /cash, /cc or /demo. All three use the split path.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://game/launch/",
                        CASINO_GAME_GUID,
                        "/cash",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://game/launch/${CASINO_GAME_GUID}/cash", color = deeplinkTextColor)
            }
            // Same prefix and GUID as the previous button, with /cc as the suffix.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://game/launch/",
                        CASINO_GAME_GUID,
                        "/cc",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://game/launch/${CASINO_GAME_GUID}/cc", color = deeplinkTextColor)
            }
            // Same prefix and GUID, with /demo as the suffix; this closes the short launch group.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://game/launch/",
                        CASINO_GAME_GUID,
                        "/demo",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://game/launch/${CASINO_GAME_GUID}/demo", color = deeplinkTextColor)
            }
            // The same three suffixes repeat here under the longer sb/casino/game/launch/ prefix,
            // again through the split path.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://sb/casino/game/launch/",
                        CASINO_GAME_GUID,
                        "/cash",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/launch/${CASINO_GAME_GUID}/cash", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://sb/casino/game/launch/",
                        CASINO_GAME_GUID,
                        "/cc",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/launch/${CASINO_GAME_GUID}/cc", color = deeplinkTextColor)
            }
            // This is the last dkcs button; the next Text starts the dksb section.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://sb/casino/game/launch/",
                        CASINO_GAME_GUID,
                        "/demo",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/launch/${CASINO_GAME_GUID}/demo", color = deeplinkTextColor)
            }
            Text(text = "DKSB Links", color = deeplinkTextColor)
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dksb://sb/casino/game/${CASINO_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/${CASINO_GAME_GUID}", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://sb/casino/game/",
                        CASINO_GAME_GUID,
                        "/direct",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/${CASINO_GAME_GUID}/direct", color = deeplinkTextColor)
            }
            // The two dksb info links, with and without sb/casino, both use the full-string path.
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dksb://game/info/${CASINO_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://game/info/${CASINO_GAME_GUID}", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dksb://sb/casino/game/info/${CASINO_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/info/${CASINO_GAME_GUID}", color = deeplinkTextColor)
            }
            // The dksb game/launch group takes the suffixes /cash, /cc and /demo in the same order
            // as in the dkcs section.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://game/launch/",
                        CASINO_GAME_GUID,
                        "/cash",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://game/launch/${CASINO_GAME_GUID}/cash", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://game/launch/",
                        CASINO_GAME_GUID,
                        "/cc",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://game/launch/${CASINO_GAME_GUID}/cc", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://game/launch/",
                        CASINO_GAME_GUID,
                        "/demo",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://game/launch/${CASINO_GAME_GUID}/demo", color = deeplinkTextColor)
            }
            // The dksb sb/casino/game/launch group takes the same three suffixes in the same
            // order.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://sb/casino/game/launch/",
                        CASINO_GAME_GUID,
                        "/cash",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/launch/${CASINO_GAME_GUID}/cash", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://sb/casino/game/launch/",
                        CASINO_GAME_GUID,
                        "/cc",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/launch/${CASINO_GAME_GUID}/cc", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://sb/casino/game/launch/",
                        CASINO_GAME_GUID,
                        "/demo",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/launch/${CASINO_GAME_GUID}/demo", color = deeplinkTextColor)
            }
            // Heading for the gnog section. It has the same ten buttons, but every link and label
            // uses GNOG_GAME_GUID instead of CASINO_GAME_GUID. A change to the gnog id therefore
            // leaves the dkcs and dksb sections untouched.
            Text(text = "GNOG Links", color = deeplinkTextColor)
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("gnog://sb/casino/game/${GNOG_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/${GNOG_GAME_GUID}", color = deeplinkTextColor)
            }
            // The middle argument is GNOG_GAME_GUID; the label below interpolates the same
            // constant, so the two stay in step if the id changes.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://sb/casino/game/",
                        GNOG_GAME_GUID,
                        "/direct",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/${GNOG_GAME_GUID}/direct", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("gnog://game/info/${GNOG_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://game/info/${GNOG_GAME_GUID}", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("gnog://sb/casino/game/info/${GNOG_GAME_GUID}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/info/${GNOG_GAME_GUID}", color = deeplinkTextColor)
            }
            // The gnog game/launch group takes /cash, /cc and /demo, each passed with
            // GNOG_GAME_GUID through the split path.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://game/launch/",
                        GNOG_GAME_GUID,
                        "/cash",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://game/launch/${GNOG_GAME_GUID}/cash", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://game/launch/",
                        GNOG_GAME_GUID,
                        "/cc",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://game/launch/${GNOG_GAME_GUID}/cc", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://game/launch/",
                        GNOG_GAME_GUID,
                        "/demo",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://game/launch/${GNOG_GAME_GUID}/demo", color = deeplinkTextColor)
            }
            // The last id group uses the gnog sb/casino/game/launch/ prefix with the same three
            // suffixes.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://sb/casino/game/launch/",
                        GNOG_GAME_GUID,
                        "/cash",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/launch/${GNOG_GAME_GUID}/cash", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://sb/casino/game/launch/",
                        GNOG_GAME_GUID,
                        "/cc",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/launch/${GNOG_GAME_GUID}/cc", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://sb/casino/game/launch/",
                        GNOG_GAME_GUID,
                        "/demo",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/launch/${GNOG_GAME_GUID}/demo", color = deeplinkTextColor)
            }
            // The alias sections are shorter, with three buttons each: the bare game path, its
            // /direct variant and the game/info path. They have no sb/casino/game/info or launch
            // buttons.
            Text(text = "DKCS Alias", color = deeplinkTextColor)
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dkcs://sb/casino/game/${CASINO_ALIAS}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/${CASINO_ALIAS}", color = deeplinkTextColor)
            }
            // Split path with the alias as the middle argument, in the slot a GUID fills above.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dkcs://sb/casino/game/",
                        CASINO_ALIAS,
                        "/direct",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://sb/casino/game/${CASINO_ALIAS}/direct", color = deeplinkTextColor)
            }
            // Only the short game/info form is offered for aliases, without the sb/casino segment.
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dkcs://game/info/${CASINO_ALIAS}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dkcs://game/info/${CASINO_ALIAS}", color = deeplinkTextColor)
            }
            Text(text = "DKSB Alias", color = deeplinkTextColor)
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dksb://sb/casino/game/${CASINO_ALIAS}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/${CASINO_ALIAS}", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "dksb://sb/casino/game/",
                        CASINO_ALIAS,
                        "/direct",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://sb/casino/game/${CASINO_ALIAS}/direct", color = deeplinkTextColor)
            }
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("dksb://game/info/${CASINO_ALIAS}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "dksb://game/info/${CASINO_ALIAS}", color = deeplinkTextColor)
            }
            // Even under the GNOG heading, these buttons use CASINO_ALIAS, since it is the only
            // alias defined above.
            Text(text = "GNOG Alias", color = deeplinkTextColor)
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("gnog://sb/casino/game/${CASINO_ALIAS}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/${CASINO_ALIAS}", color = deeplinkTextColor)
            }
            // The gnog split path with CASINO_ALIAS as the middle argument.
            Button(
                onClick = {
                    TestViewUtils.openDeepLink(
                        "gnog://sb/casino/game/",
                        CASINO_ALIAS,
                        "/direct",
                        navigationViewModel
                    )
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://sb/casino/game/${CASINO_ALIAS}/direct", color = deeplinkTextColor)
            }
            // This is the last button. Nothing builds the buttons from a list, so a new entry
            // needs its own onClick link, a matching label literal, the shared background modifier
            // and the white text color. It must also go inside the inner Column.
            Button(
                onClick = {
                    navigationViewModel.navigateToDeepLink("gnog://game/info/${CASINO_ALIAS}")
                },
                modifier = Modifier.background(deeplinkButtonColor, deeplinkButtongShape)
            ) {
                Text(text = "gnog://game/info/${CASINO_ALIAS}", color = deeplinkTextColor)
            }
        }
    }
}
