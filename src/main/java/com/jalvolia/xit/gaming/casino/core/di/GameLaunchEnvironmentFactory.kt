/*
 * Declares the factory that builds a GameLaunchEnvironment bound to a caller-supplied coroutine
 * scope.
 */
package com.jalvolia.xit.gaming.casino.core.di

import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEnvironment
import kotlinx.coroutines.CoroutineScope

interface GameLaunchEnvironmentFactory {
    fun create(scope: CoroutineScope): GameLaunchEnvironment
}
