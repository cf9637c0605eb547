/*
 * A thin view model that hands both the min-app check and the cache refresh to MinAppManager, with
 * no state or logic of its own.
 */
package com.jalvolia.casino.minapp.viewmodel

import com.jalvolia.casino.minapp.managers.MinAppManager
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.viewmodels.IMinAppViewModel

class MinAppViewModel(private val manager: MinAppManager) : IMinAppViewModel() {
    override suspend fun isMinApp(source: String, refreshCache: Boolean): MinAppResult =
        manager.isMinApp(source, refreshCache)

    override fun refreshCache() {
        manager.refreshCache()
    }
}
