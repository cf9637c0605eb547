/*
 * Persists the outcome of each successful geolocation to local storage as a side effect of the
 * redux dispatch chain. The action itself is never changed. When a SuccessfulGeolocation action
 * passes through, the middleware starts a coroutine on the given dispatcher. That coroutine writes
 * the consolidated config, the next recheck date, and the location and site experience when
 * present. A write job still pending from an earlier success is cancelled first. Every action is
 * then forwarded to next, whether or not it matched. The companion builds an instance with default
 * use cases and, unless one is passed, a mock repository.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.accountplatform.geolocation.sdk.mocks.MockAPGeolocationDataStoreRepository
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class APLocalCacheMiddleware(private val geoSdkConfig: APGeolocationSDKConfiguration,
                                      private val dataStoreRepository: APGeolocationDataStoreRepository,
                                      private val consolidateConfigsUseCase: ConsolidateConfigsUseCase,
                                      private val calculateNextRecheckDateUseCase: CalculateNextRecheckDateUseCase,
                                      dispatcher: CoroutineDispatcher) {

    /**
     * Holds the most recent write job so that the next success can cancel it before launching its
     * own.
     */
    private var cacheJob: Job? = null
    private val scope = CoroutineScope(dispatcher)

    operator fun invoke(): (Store<APGeoState>) -> ((Action) -> Unit) -> (Action) -> Unit {
        return createMiddleware {_, next, action ->

            if(action is APGeoAction.SuccessfulGeolocation) {
                // Only the latest successful geolocation is persisted
                cacheJob?.cancel()
                // launch returns at once, so next(action) below can run before these writes
                // finish, and reducers may see the action before storage is updated.
                cacheJob = scope.launch {
                    // The SDK configuration is merged with the recheck config from the action
                    // before it is stored.
                    val consolidatedConfig = consolidateConfigsUseCase(sdkConfiguration = geoSdkConfig, geoVerifyConfig = action.recheckConfig)
                    dataStoreRepository.setGeoConfig(consolidatedConfig)
                    // The next recheck date is computed from the action's recheckConfig, not from
                    // the consolidated config.
                    dataStoreRepository.setNextRecheck(calculateNextRecheckDateUseCase.calculate(action.recheckConfig))
                    // The location and site experience are written only when they are non-null, so
                    // previously stored values stay in place otherwise.
                    action.location?.let {
                        dataStoreRepository.setLocation(newLocation = it)
                    }
                    action.siteExperience?.let {
                        dataStoreRepository.setSiteExperience(newSiteExperience = it, isAuthoritative = true)
                    }
                }
            }

            // Runs for every action type, after any write job has been launched.
            next(action)
        }
    }

    companion object {
        /**
         * Builds a new ConsolidateConfigsUseCase and a new CalculateNextRecheckDateUseCase on each
         * call.
         */
        fun mock(geoSdkConfig: APGeolocationSDKConfiguration,
                 dataStoreRepository: APGeolocationDataStoreRepository = MockAPGeolocationDataStoreRepository(),
                 dispatcher: CoroutineDispatcher) =
            APLocalCacheMiddleware(
                geoSdkConfig = geoSdkConfig,
                dataStoreRepository = dataStoreRepository,
                consolidateConfigsUseCase = ConsolidateConfigsUseCase(),
                calculateNextRecheckDateUseCase = CalculateNextRecheckDateUseCase(),
                dispatcher = dispatcher,
            )
    }

}
