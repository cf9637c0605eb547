/*
 * Decides whether the header is hidden for poker hand-history table pages and replayer URLs.
 */
package com.jalvolia.casino.util

object PokerHandHistoryHandler {

    private val HandHistoryTablePage = """.*/hand-history/ElectricPoker.*""".toRegex()
    private val HandHistoryReplayer = """.*poker\..*/replayer\?.*""".toRegex()

    fun shouldDisableHeader(url: String): Boolean {
        // This substring check rejects non-poker URLs before either regex runs.
        if (!url.contains("poker")) {
            return false
        }
        // matches needs the whole URL to fit, hence each pattern's surrounding .*.
        return HandHistoryTablePage.matches(url) || HandHistoryReplayer.matches(url)
    }
}
