/*
 * Builds the bot manager and its coordinator by hand. provideBotManagerCoordinator takes a
 * BotManager, such as the one provideBotManager returns, together with the configuration owner,
 * the environment flow and the app info.
 */
package com.jalvolia.accountplatform.di

import android.app.Application
import com.jalvolia.accountplatform.botman.BotManager
import com.jalvolia.accountplatform.botman.BotManagerConfigurationOwner
import com.jalvolia.accountplatform.botman.BotManagerCoordinator
import com.jalvolia.accountplatform.botman.DefaultBotManager
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import kotlinx.coroutines.flow.StateFlow

object BotmanModule {

    /**
     * Provides the BotManager instance
     */
    fun provideBotManager(
        application: Application
    ): BotManager =
        DefaultBotManager(application)

    /**
     * Each call builds a new coordinator, and the return type is inferred as
     * BotManagerCoordinator. The environment is handed over as the StateFlow itself, not a
     * snapshot of its current value.
     */
    fun provideBotManagerCoordinator(
        botManager: BotManager,
        botManagerConfigurationOwner: BotManagerConfigurationOwner,
        environmentFlow: StateFlow<@JvmWildcard APEnvironment>,
        appInfo: APAppInfo
    ) =
        BotManagerCoordinator(
            botManagerConfigurationOwner = botManagerConfigurationOwner,
            botManager = botManager,
            environmentFlow = environmentFlow,
            appInfo = appInfo
        )


}
