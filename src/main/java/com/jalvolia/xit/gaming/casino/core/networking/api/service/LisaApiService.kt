/*
 * Retrofit endpoints for launching games in several play modes, changing jackpot play mode for one
 * jackpot or a batch, refreshing play mode and switching games. The launch methods return
 * Retrofit's Response: an HTTP error status comes back as a value, and callers must check
 * isSuccessful and read the body themselves. Every other method returns NetworkResult. The
 * multi-jackpot cash launch and game switch use v2 paths with V2 response types; the batch
 * play-mode changes stay on v1 paths but use V2 command and response types.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeResponseV2
import com.jalvolia.xit.gaming.casino.core.model.PublicMobilePlayModeRefreshCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MobileGameLaunchCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MobileGameLaunchResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MobileGameLaunchResponseV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedCommandV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedResponseV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.SwitchGameCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.SwitchGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.SwitchGameResponseV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every launch method takes the same MobileGameLaunchCommand and differs only in the play-mode
 * path segment. The {Slug} placeholder is bound to the parameter named guid.
 */
interface LisaApiService {
    // Cash Client Play Game
    @POST("/casino/games/v1/launch/mobile/cashplay/{Slug}")
    suspend fun getPlayableCashGame(
        @Path("Slug") guid: String,
        @Body mobileGameLaunchCommand: MobileGameLaunchCommand,
    ): Response<MobileGameLaunchResponse>

    // Demo Client Play Game
    @POST("/casino/games/v1/launch/mobile/demoplay/{Slug}")
    suspend fun getPlayableDemoGame(
        @Path("Slug") guid: String,
        @Body mobileGameLaunchCommand: MobileGameLaunchCommand,
    ): Response<MobileGameLaunchResponse>

    // Free Credit Play Game
    @POST("/casino/games/v1/launch/mobile/freecreditplay/{Slug}")
    suspend fun getPlayableFreeCreditGame(
        @Path("Slug") guid: String,
        @Body mobileGameLaunchCommand: MobileGameLaunchCommand,
    ): Response<MobileGameLaunchResponse>

    // Jackpot OptInPlay Game
    @POST("/casino/games/v1/launch/mobile/optinandplay/{Slug}")
    suspend fun getPlayableJackpotOptInGame(
        @Path("Slug") guid: String,
        @Body mobileGameLaunchCommand: MobileGameLaunchCommand,
    ): Response<MobileGameLaunchResponse>

    /**
     * optInPCJP and optOutPCJP share one command type and one response type, so only the path
     * decides the direction of the change.
     */
    @POST("/casino/games/v1/playmodechange/mobile/optin")
    suspend fun optInPCJP(
        @Body pcjpPlayModeChangedCommand: PCJPPlayModeChangedCommand,
    ): NetworkResult<PCJPPlayModeChangedResponse>

    /**
     * The multi-jackpot cash launch below keeps the Response return type but reads
     * MobileGameLaunchResponseV2 from the v2 cashplay path.
     */
    @POST("/casino/games/v1/playmodechange/mobile/optout")
    suspend fun optOutPCJP(
        @Body pcjpPlayModeChangedCommand: PCJPPlayModeChangedCommand,
    ): NetworkResult<PCJPPlayModeChangedResponse>

    // MultiJackpot

    @POST("/casino/games/v2/launch/mobile/cashplay/{Slug}")
    suspend fun getPlayableMultiJackpotGame(
        @Path("Slug") guid: String,
        @Body mobileGameLaunchCommand: MobileGameLaunchCommand,
    ): Response<MobileGameLaunchResponseV2>

    /**
     * The batch opt-in and opt-out mirror the single pair but send PCJPPlayModeChangedCommandV2
     * and expect PCJPPlayModeChangedResponseV2.
     */
    @POST("/casino/games/v1/playmodechange/mobile/batchoptin")
    suspend fun multiJackpotOptInPCJP(
        @Body pcjpPlayModeChangedCommand: PCJPPlayModeChangedCommandV2,
    ): NetworkResult<PCJPPlayModeChangedResponseV2>

    /**
     * Apart from the path, this is identical to multiJackpotOptInPCJP.
     */
    @POST("/casino/games/v1/playmodechange/mobile/batchoptout")
    suspend fun multiJackpotOptOutPCJP(
        @Body pcjpPlayModeChangedCommand: PCJPPlayModeChangedCommandV2,
    ): NetworkResult<PCJPPlayModeChangedResponseV2>

    // ChangePlayMode
    @POST("/casino/games/v1/playmodechange/mobile/refresh")
    suspend fun postChangeUserPlayModeV2(
        @Body changeUserPlayModeCommand: PublicMobilePlayModeRefreshCommand,
    ): NetworkResult<ChangeUserPlayModeResponseV2>

    // Switching

    @POST("/casino/games/v1/playmodechange/mobile/gameswitch")
    suspend fun switchGame(
        @Body switchGameCommand: SwitchGameCommand,
    ): NetworkResult<SwitchGameResponse>

    /**
     * Sends the same SwitchGameCommand as switchGame, but to the v2 path, which answers with
     * SwitchGameResponseV2.
     */
    @POST("/casino/games/v2/playmodechange/mobile/gameswitch")
    suspend fun multiJackpotSwitchGame(
        @Body switchGameCommand: SwitchGameCommand,
    ): NetworkResult<SwitchGameResponseV2>
}
