/*
 * Wraps the lobby nav graph setup as a plain (NavGraphBuilder) -> Unit. The constructor captures
 * the controller and view models once, and each invoke call registers the lobby graph on whatever
 * builder it is given.
 */
package com.jalvolia.casino.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.casino.minapp.viewmodel.MinAppViewModel
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardViewModel
import com.jalvolia.mobilebase.common.utils.MBApplication
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider

/**
 * Builds the AppLobby NavHost content for [AppLobby].
 */
private class AppLobbyNavHostContent(
    private val appLobbyNavController: NavHostController,
    private val leaderboardViewModel: LeaderboardViewModel,
    private val application: MBApplication,
    private val brandConfigProvider: BrandConfigProvider,
    private val minAppViewModel: MinAppViewModel,
) : (NavGraphBuilder) -> Unit {
    /**
     * Reads application.mpProduct at call time rather than at construction, so each graph build
     * uses the product value current at that moment.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.lobbyNavGraph(
            lobbyNavCoordinator = appLobbyNavController,
            leaderboardViewModel = leaderboardViewModel,
            mpProduct = application.mpProduct,
            brandConfigProvider = brandConfigProvider,
            minAppViewModel = minAppViewModel,
        )
    }
}
