/*
 * Fetches casino spin games through the service when casino is enabled. It publishes the response
 * in mutableCasinoSpinsFlow and the outcome as a RepositoryState in repositoryStateFlow, both held
 * by the base class.
 */
package com.jalvolia.xit.gaming.casino.repository.casinospins

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState

internal class ApiCasinoSpinsRepository(
    private val casinoSpinsService: CasinoSpinsService,
    private val productConfigProvider: ProductConfigProvider,
) : CasinoSpinsRepository() {

    override suspend fun fetchGamesWithCasinoSpins() {
        // When casino is disabled, the state becomes Error and no request is sent; otherwise the
        // state shows Loading until the result is applied.
        if (productConfigProvider.getIsCasinoEnabled()) {
            repositoryStateFlow.value = RepositoryState.Loading
        } else {
            repositoryStateFlow.value = RepositoryState.Error
            return
        }
        // The three checks below are separate ifs, so the last matching one sets the final state.
        casinoSpinsService.getCasinoSpinGames().apply {
            if (isSuccess) {
                mutableCasinoSpinsFlow.value = getValue()
                repositoryStateFlow.value = RepositoryState.Success
            }
            httpErrorOrNull()?.let {
                // 404 means there are no casino spin games to show
                if (it == 404) {
                    repositoryStateFlow.value = RepositoryState.Empty
                } else {
                    repositoryStateFlow.value = RepositoryState.Error
                }
                // Any HTTP error nulls the data, so subscribers don't keep a previous response
                // beside an Empty or Error state.
                mutableCasinoSpinsFlow.value = null
            }
            if (exceptionOrNull() != null) {
                repositoryStateFlow.value = RepositoryState.Error
                mutableCasinoSpinsFlow.value = null
            }
        }
    }
}
