/*
 * Checks that the coordinator gives the bot-detection sensor data as the login key only while the
 * owner has the bot manager enabled. It also checks that the coordinator starts the SDK once for
 * each environment's base URL as the environment flow changes. The owner, a fake SDK, an
 * environment state flow and app info are wired in with Dispatchers.Unconfined, so each reaction
 * to enable, disable or an environment change has happened before the next assertion runs.
 */
package com.jalvolia.accountplatform.botman

import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BotManagerCoordinatorTest {

    /** The bot-detection SDK as the app wraps it: remembers the base URLs it was started for. */
    private class BotDetection : BotManager {
        /**
         * Records each base URL passed to initializeSDK in call order; the test compares this list
         * with the expected sequence of environments.
         */
        val startedFor = mutableListOf<String>()
        /**
         * Counts as initialized as soon as any start has been recorded.
         */
        override val isInitialized get() = startedFor.isNotEmpty()
        override fun initializeSDK(baseUrl: String) { startedFor += baseUrl }
        override val sensorData = "sensor-123"
    }

    @Test
    fun theLoginCarriesSensorDataOnlyWhileTheHostHasTheBotManagerEnabled() {
        val owner = BotManagerConfigurationOwner()
        val sdk = BotDetection()
        val environment = MutableStateFlow(APEnvironment.TEST)
        val coordinator = BotManagerCoordinator(owner, sdk, environment, object : APAppInfo {
            override val appId = "casino"
            override val operator = APOperator.JalvoLia
            override val name = "Casino"
            override val version = "1.0"
        }, Dispatchers.Unconfined)

        // The environment is already TEST, but before enableBotManager nothing has been started
        // and no key is given.
        assertNull(coordinator.getKey())
        assertEquals(emptyList<String>(), sdk.startedFor)

        owner.enableBotManager()
        assertEquals("sensor-123", coordinator.getKey())
        environment.value = APEnvironment.PROD
        // Enabling started the SDK for the TEST URL, and switching to PROD started it again, so
        // the list holds both URLs in that order.
        assertEquals(listOf("https://api.sportsapptest.example", "https://api.sportsapp.example"), sdk.startedFor)

        owner.disableBotManager()
        assertNull(coordinator.getKey())
    }
}
