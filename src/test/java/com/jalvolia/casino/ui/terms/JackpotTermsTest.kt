/*
 * Follows a jackpot terms tap from the game-details provider to the terms screen in two stages.
 * First, a GameDetailsProviderImpl built with the host's navigation manager and an
 * OrientationManager is tapped for "g1" and must navigate to the terms route and lock orientation.
 * Then the terms view model is initialized with the same guid, as the route would do. It runs over
 * a product config with only casino enabled and a test app config. The JackpotTerms screen must
 * then load that game's terms page with the site experience as its first query parameter.
 */
package com.jalvolia.casino.ui.terms

import android.app.Application
import com.jalvolia.app.managers.datastore.ApplicationDataStore
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.core.di.providers.GameDetailsProviderImpl_Factory
import com.jalvolia.casino.di.AppModule
import com.jalvolia.casino.redux.terms.JackpotTermsActions
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.casino.viewModel
import com.jalvolia.casino.viewmodels.JackpotTermsViewModel_Factory
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.gaming.productconfig.api.contract.CurrencyConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider.ProductConfigChange
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.fake
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19's terms: a tile's terms tap (GameDetailsProviderImpl) opens the terms route, whose view model and screen show the game's terms page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JackpotTermsTest {
    private val host = PageHost(signedIn = false)

    @After
    fun tearDown() = host.close()

    @Test
    fun aTermsTapOpensTheRouteInPortraitAndItsWebViewShowsTheGamesTermsForTheSiteExperience() {
        // Landscape is allowed first, so the check below shows that the tap turned orientation
        // changes off.
        val orientation = OrientationManager().apply { allowLandscape() }
        // A real ApplicationDataStore runs on the IO dispatcher; the other two collaborators are
        // fakes.
        GameDetailsProviderImpl_Factory.newInstance(fake(), ApplicationDataStore(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO)),
            fake(), host.navigation.manager, orientation).onJackpotTermsTapped("g1", true)
        // The tap navigates to the terms route with the guid as its last segment.
        assertEquals(listOf("jackpot_terms/g1"), host.navigation.links())
        assertFalse(orientation.allowOrientationChange.value)

        val appConfig = JackpotsTestKit.appConfigManager("1.0")
        // The only product config emitted has just isCasinoEnabled set and a "$" currency; every
        // other provider call returns null.
        val noGameRules = fake<ProductConfigProvider> { name, _ ->
            if (name == "getProductConfigFlow") MutableStateFlow(ProductConfigChange(ProductConfigChange.ChangeReason.DataChange,
                Gson().fromJson("""{"isCasinoEnabled":true}""", ProductConfig::class.java), CurrencyConfig("", "", "$"))) else null }
        val viewModel = host.viewModels.viewModel {
            JackpotTermsViewModel_Factory.newInstance(casinoDomain(), noGameRules, appConfig, AppModule.providesProductInfo()) }
        // Without this dispatch the store has no guid, and the screen has no game to build its URL
        // from.
        viewModel.store.dispatch(JackpotTermsActions.Initialize("g1")) // as the route does with its guid
        val page = host.show { JackpotTerms(viewModel) }

        // The URL is cut at the first "&", so siteExperience must be the first query parameter and
        // anything after it is ignored.
        assertEquals("https://www.samplebrand.com/jackpots/g1/terms?siteExperience=${appConfig.siteExperienceFlow.value.name}",
            shadowOf(page).lastLoadedUrl.substringBefore("&")) // the web view adds the intended site experience
    }
}
