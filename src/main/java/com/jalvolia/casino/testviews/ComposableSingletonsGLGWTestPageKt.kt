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
 * Also carries the fixture for the GLGW page. It builds one jackpot with four pots ordered by
 * size, from 400 down to 100. Only MAJOR has a seed amount, 500.0, which is above its 300.0 size,
 * and only MINI has a disabled time set. Games 1 to 7 have no jackpot link. Games 8 to 10 and both
 * entries in moreGames point at jackpot.id, so the page gets five linked games across the two
 * lists. Both highlight lists are passed empty.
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
            name = "Acme Progressive Jackpot",
            "",
            false,
            size = 0.1,
            backingAmount = 0.0,
            pcjpOptStatus = PCJPOptStatus.NotOptedIn,
            jackpots = listOf(
                Pot(
                    id = "potId",
                    size = 400.0,
                    tierName = "MAX",
                    seedAmount = null,
                    disabledDateTime = null,
                ),
                Pot(
                    id = "potId",
                    size = 300.0,
                    tierName = "MAJOR",
                    seedAmount = 500.0,
                    disabledDateTime = null,
                ),
                Pot(id = "potId",
                    size = 200.0,
                    tierName = "MID",
                    seedAmount = null,
                    disabledDateTime = null,
                ),
                Pot(id = "potId",
                    size = 100.0,
                    tierName = "MINI",
                    seedAmount = null,
                    disabledDateTime = 1693427958174L,)
            )
        )

        val games = listOf(
            Game(id = "1", name = "Test Game 1", gameType = "Slot", width = 10.0, thumbnailUrl = "https://games.example/static/games/sample/baseballsquare.png", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "2", name = "Test Game 2", gameType = "Slot", width = 10.0, thumbnailUrl = "", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "3", name = "Test Game 3", gameType = "Slot", width = 10.0, thumbnailUrl = "", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "4", name = "Test Game 4", gameType = "Slot", width = 10.0, thumbnailUrl = "https://games.example/static/games/sample/baseballsquare.png", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "5", name = "Test Game 5", gameType = "Slot", width = 10.0, thumbnailUrl = "", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "6", name = "Test Game 6", gameType = "Slot", width = 10.0, thumbnailUrl = "https://games.example/static/games/sample/baseballsquare.png", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "7", name = "Test Game 7", gameType = "Slot", width = 10.0, thumbnailUrl = "", progressiveJackpotId = null, null, false, "", "0.0", "500", ""),
            Game(id = "8", name = "Test Game 8", gameType = "Slot", width = 10.0, thumbnailUrl = "https://games.example/static/games/sample/baseballsquare.png", progressiveJackpotId = jackpot.id, null, false, "", "0.0", "500", ""),
            Game(id = "9", name = "Test Game 9", gameType = "Slot", width = 10.0, thumbnailUrl = "", progressiveJackpotId = jackpot.id, null, false, "", "0.0", "500", ""),
            Game(id = "10", name = "Test Game 10", gameType = "Slot", width = 10.0, thumbnailUrl = "https://games.example/static/games/sample/baseballsquare.png", progressiveJackpotId = jackpot.id, null, false, "", "0.0", "500", "")
        )

        val moreGames = listOf(
            Game(id = "11", name = "Test Game 11", gameType = "Slot", width = 10.0, thumbnailUrl = "", progressiveJackpotId = jackpot.id, null, false, "", "0.0", "500", ""),
            Game(id = "12", name = "Test Game 12", gameType = "Slot", width = 10.0, thumbnailUrl = "https://games.example/static/games/sample/baseballsquare.png", progressiveJackpotId = jackpot.id, null, false, "", "0.0", "500", "")
        )

        GLGWTestPageContent(
            games = games,
            moreGames = moreGames,
            topTierHls = emptyList(),
            regHls = emptyList()
        )
    }
}
