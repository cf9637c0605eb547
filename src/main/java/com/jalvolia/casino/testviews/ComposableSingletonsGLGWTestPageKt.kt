/*
 * Supplies the GLGW test page with two composable lambdas: a centred title for a lazy-list item,
 * and a block that builds fixed sample data and renders it. The data block makes one jackpot with
 * four pots, a list of ten games and a list of two more. It then hands these to
 * GLGWTestPageContent as games and nonDemoGames, with jackpotGames and freeCreditGames left empty.
 * Games link to the jackpot only through jalvoLiaJackpotID set to jackpot.id, so changing that id
 * changes which games point at it.
 */
package com.jalvolia.casino.testviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * lambda_2 creates its jackpot and lists inside the composable body with no remember, so every run
 * of it builds fresh objects. All four pots reuse the id potId, so only their names MAX, MAJOR,
 * MID and MINI tell them apart, and their amounts step down by 100 from 400. Only MAJOR has a
 * must-hit amount, 500 against its own 300, and only MINI has a must-hit time. Of the twelve
 * games, guids 8 to 12 carry the jackpot id and the rest carry null. Guids 1, 4, 6, 8, 10 and 12
 * have an image URL, and the others have an empty string.
 */
internal object ComposableSingletonsGLGWTestPageKt {

    /**
     * Title content for the page: full width, centred, in titleTextStyle.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            "GLGW Test Page",
            Modifier.fillMaxWidth(1.0f),
            textAlign = TextAlign.Center,
            style = titleTextStyle
        )
    }

    /* GLGWTestPage.kt */
    internal val lambda_2: @Composable () -> Unit = {
        val jackpot = JalvoLiaJackpot(
            id = "jackpotId",
            title = "Acme Progressive Jackpot",
            "",
            false,
            contributionValue = 0.1,
            playerContributionPct = 0.0,
            userOptStatus = PCJPOptStatus.NotOptedIn,
            pots = listOf(
                Pot(
                    potId = "potId",
                    amount = 400.0,
                    name = "MAX",
                    mustHitByAmount = null,
                    mustHitByTime = null,
                ),
                Pot(
                    potId = "potId",
                    amount = 300.0,
                    name = "MAJOR",
                    mustHitByAmount = 500.0,
                    mustHitByTime = null,
                ),
                Pot(potId = "potId",
                    amount = 200.0,
                    name = "MID",
                    mustHitByAmount = null,
                    mustHitByTime = null,
                ),
                Pot(potId = "potId",
                    amount = 100.0,
                    name = "MINI",
                    mustHitByAmount = null,
                    mustHitByTime = 1693427958174L,)
            )
        )

        val games = listOf(
            Game(guid = "1", name = "Test Game 1", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "https://games.example/static/games/sample/baseballsquare.png", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "2", name = "Test Game 2", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "3", name = "Test Game 3", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "4", name = "Test Game 4", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "https://games.example/static/games/sample/baseballsquare.png", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "5", name = "Test Game 5", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "6", name = "Test Game 6", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "https://games.example/static/games/sample/baseballsquare.png", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "7", name = "Test Game 7", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "", jalvoLiaJackpotID = null, null, false, "", "0.0", "500", ""),
            Game(guid = "8", name = "Test Game 8", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "https://games.example/static/games/sample/baseballsquare.png", jalvoLiaJackpotID = jackpot.id, null, false, "", "0.0", "500", ""),
            Game(guid = "9", name = "Test Game 9", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "", jalvoLiaJackpotID = jackpot.id, null, false, "", "0.0", "500", ""),
            Game(guid = "10", name = "Test Game 10", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "https://games.example/static/games/sample/baseballsquare.png", jalvoLiaJackpotID = jackpot.id, null, false, "", "0.0", "500", "")
        )

        val moreGames = listOf(
            Game(guid = "11", name = "Test Game 11", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "", jalvoLiaJackpotID = jackpot.id, null, false, "", "0.0", "500", ""),
            Game(guid = "12", name = "Test Game 12", type = "Slot", restrictedCasinoCreditAmount = 10.0, gameImageSource = "https://games.example/static/games/sample/baseballsquare.png", jalvoLiaJackpotID = jackpot.id, null, false, "", "0.0", "500", "")
        )

        GLGWTestPageContent(
            games = games,
            nonDemoGames = moreGames,
            jackpotGames = emptyList(),
            freeCreditGames = emptyList()
        )
    }
}
