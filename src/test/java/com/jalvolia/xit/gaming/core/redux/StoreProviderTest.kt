package com.jalvolia.xit.gaming.core.redux

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.rememberCoroutineScope
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.redux.casinospins.action.CasinoSpinsActions
import com.jalvolia.xit.gaming.casino.redux.casinospins.reducers.casinoSpinsReducer
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreProviderTest {
    @Test
    fun aProvidedStoreIsReadAndDispatchedToFromCompositionAndItsSelectedStateFollowsIt() {
        val store = createStore(casinoSpinsReducer(), CasinoSpinsState())
        val badges = mutableListOf<Boolean>()
        var dispatch: ((Action) -> Unit)? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // As a game tile reads its casino-spins badge.
        activity.setContent {
            StoreProvider(LocalCasinoSpinsStore, store) {
                dispatch = rememberDispatch(LocalCasinoSpinsStore)
                val badge = rememberSelectedState(LocalCasinoSpinsStore, { it.gameIdsWithCasinoSpins.contains("g1") }, rememberCoroutineScope())
                badges += badge.value
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        dispatch!!(CasinoSpinsActions.AddCasinoSpinGuidsToCache(hashSetOf("g1")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(setOf("g1"), store.state.gameIdsWithCasinoSpins)
        assertEquals(listOf(false, true), badges.distinct())
        assertEquals(true, badges.last())
    }
}
