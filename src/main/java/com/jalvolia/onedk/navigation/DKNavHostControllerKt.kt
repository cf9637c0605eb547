/*
 * Creates and remembers a DKNavHostController that survives recreation through rememberSaveable.
 * Compose and dialog navigators are always registered, plus any passed in.
 */
package com.jalvolia.onedk.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Query parameter naming the sheet route; DKNavHostController reads it and strips it from
 * navigated URIs.
 */
const val BOTTOM_SHEET_PARAM = "sheetRoute"

private fun createDKNavController(context: Context, screen: BottomSheetScreen): DKNavHostController {
    return DKNavHostController(context, screen).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

private fun dkNavControllerSaver(
    context: Context,
    screen: BottomSheetScreen,
): Saver<DKNavHostController, *> {
    // Restore builds a fresh controller with the same screen and its default navigators, then
    // applies the saved navigation state.
    return Saver(
        save = { it.saveState() },
        restore = { restoredState ->
            createDKNavController(context, screen).apply { restoreState(restoredState) }
        }
    )
}

@Composable
fun rememberDKNavController(
    screen: BottomSheetScreen,
    vararg navigators: Navigator<out NavDestination>
): DKNavHostController {
    val context = LocalContext.current
    val navController =
        rememberSaveable(*navigators, saver = dkNavControllerSaver(context, screen)) {
            createDKNavController(context, screen)
        }
    navigators.forEach { navigator -> navController.navigatorProvider.addNavigator(navigator) }
    return navController
}
