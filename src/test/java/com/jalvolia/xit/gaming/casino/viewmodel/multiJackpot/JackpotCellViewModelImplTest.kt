/*
 * Checks `JackpotCellViewModelImpl`, created through its generated factory, with a real game data
 * repository running on a single-thread dispatcher and fakes for the jackpot, launch and details
 * collaborators. The `Calls` objects record each call those fakes receive, and `named` returns the
 * argument lists for one method. A cached game can be launched from a cell, while an unknown one
 * launches nothing. Expanding a cell is tracked but collapsing it is not, and dismissing a win or
 * opening terms goes to the jackpot and details collaborators.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import android.app.Application
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** A jackpot cell's actions in the hub and list (J29), through the app's JackpotCellViewModelImpl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JackpotCellViewModelImplTest {
    /**
     * The dispatcher owns a thread, which `tearDown` closes after each test.
     */
    private val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val launches = Calls()
    private val jackpots = Calls()
    private val details = Calls()
    /**
     * Every flag reads as off, and any other call on this fake returns an empty string.
     */
    private val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
    private val gameData = GameDataRepositoryImpl_Factory.newInstance(
        GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), loop)
    private val cell = JackpotCellViewModelImpl_Factory.newInstance(fake<MultiJackpotRepository>(jackpots),
        fake<GameLaunchProvider>(launches), gameData, fake<GameDetailsProvider>(details))

    @After
    fun tearDown() = loop.close()

    @Test
    fun aGameTapInACellLaunchesTheCachedGameAsAMultiJackpotGame() {
        // The game must be in the repository's cache before the launch, because the launch looks
        // it up by guid.
        gameData.store.dispatch(GameDataActions.AddGamesToCache(listOf(testGame("g7", jackpotId = "jp1"))))

        cell.store.dispatch(JackpotCellActions.LaunchGame("g7", "JackpotHub"))

        // `single` requires exactly one launch call, whose two arguments are the cached game and
        // the context string.
        val (game, context) = launches.named("launchMultiJackpotGame").single()
        assertEquals("g7", (game as Game).guid)
        assertEquals("JackpotHub", context)
    }

    @Test
    fun unknownGamesLaunchNothingOnlyExpandingTracksAndWinsAndTermsGoToTheirOwners() {
        // A guid missing from the cache produces no launch call at all.
        cell.store.dispatch(JackpotCellActions.LaunchGame("missing", "JackpotHub"))
        assertEquals(emptyList<Any>(), launches)

        // The jackpot id set here is the one the expansion tracking reports below.
        cell.store.dispatch(JackpotCellActions.SetJackpotId("jp1"))
        cell.store.dispatch(JackpotCellActions.ChangeExpansion(isExpanded = true, jackpotCellRank = 2, inGame = true))
        cell.store.dispatch(JackpotCellActions.ChangeExpansion(isExpanded = false, jackpotCellRank = 2, inGame = true))
        // Only the expanding dispatch is tracked, with arguments rank 2, jackpot id "jp1" and
        // in-game true.
        assertEquals(listOf(listOf<Any>(2, "jp1", true)), jackpots.named("trackJackpotDetails"))
        // The later collapse still updates the state, even though it is not tracked.
        assertEquals(false, cell.store.state.isExpanded)

        cell.store.dispatch(JackpotCellActions.DismissWin("win-3"))
        cell.store.dispatch(JackpotCellActions.OpenJackpotTerms("jp1"))
        // The win id goes to the jackpot repository, and the terms tap goes to the details
        // provider.
        assertEquals(listOf(listOf<Any>("win-3")), jackpots.named("dismissJackpotWin"))
        assertEquals("jp1", details.named("onJackpotTermsTapped").single()[0])
    }
}
