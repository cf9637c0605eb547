/*
 * Renders ErrorDialog in a Robolectric activity. Its NavigationViewModel is built by the generated
 * factory around a navigation manager fake that records calls. The test checks the dialog's texts,
 * then checks that each of its two clickable nodes calls navigateUp once.
 */
package com.jalvolia.xit.gaming.casino.core.ui.common

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel_Factory
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.click
import com.jalvolia.xit.gaming.casino.core.clickables
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launch-error dialog route's content, with its NavigationViewModel from the view-model factory as the app's graph gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorDialogTest {
    @Test
    fun theGameFailedDialogExplainsTheErrorAndBothItsCloseAndOkButtonsNavigateBack() {
        val navigation = Calls()
        // The view model is built once here, and the owner's factory returns it for every request.
        val navigationViewModel = NavigationViewModel_Factory.newInstance(fake<NavigationManager>(navigation))
        // The owner's default factory answers the viewModel() call inside the composition with the
        // instance built above, whatever class is asked.
        val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = navigationViewModel as T
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The owner is provided to the composition, so viewModel() resolves against its store and
        // factory.
        activity.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ErrorDialog(navigationViewModel = viewModel()) } }

        val root = composeRoot(activity)
        val texts = root.all().flatMap { it.texts() }
        assertTrue(texts.containsAll(listOf("Game Failed", "Game Launch Error", "OK")))
        // Exactly two clickable nodes are expected, the close and OK buttons.
        val buttons = root.clickables()
        assertEquals(2, buttons.size)

        // Each click must produce its own navigateUp, so two clicks give two recorded calls.
        buttons.forEach { it.click() }
        assertEquals(2, navigation.named("navigateUp").size)
        // Clearing the store clears the view model created through it.
        owner.viewModelStore.clear()
    }
}
