package com.jalvolia.casino

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.core.di.providers.CasinoDomainProviderImpl
import com.jalvolia.casino.core.di.providers.CasinoDomainProviderImpl_Factory
import com.jalvolia.casino.di.AppModule
import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider
import com.jalvolia.mobilebase.navigation.NavigationEnvironment
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.AppNavigationManager
import com.jalvolia.mobilebase.navigation.redux.action.NavigationActions
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.fake
import java.util.concurrent.CopyOnWriteArrayList

/** Set-up shared by the promotion, rewards and web-view tests of the casino app (PPW graph: PPWApp in xit repository/ppw). */

/** The app's AppNavigationManager over an environment (the app builds one in NavigationModule) whose middleware records each action. */
class RecordingNavigation {
    val actions = CopyOnWriteArrayList<Action>()
    val manager = AppNavigationManager(object : NavigationEnvironment {
        override val initialState = NavigationState(null)
        override val navigationAuthStateProvider = fake<NavigationAuthStateProvider>()
        override val middleware = listOf<(Store<NavigationState>) -> ((Action) -> Unit) -> (Action) -> Unit>(
            createMiddleware { _, _, action -> actions += action })
        override suspend fun promotionOptIn(promotionId: String) = throw UnsupportedOperationException(promotionId)
    })

    /** Routes, deep links and deep-link intents asked for, in order. */
    fun links() = actions.mapNotNull {
        when (it) {
            is NavigationActions.Navigate -> it.link
            is NavigationActions.NavigateToDeepLink -> it.link
            is NavigationActions.HandleDeeplink -> it.intent.data.toString()
            else -> null
        }
    }
}

/** The casino domain as the component builds it: the app's brand config and app config (production environment). */
fun casinoDomain(): CasinoDomainProviderImpl =
    CasinoDomainProviderImpl_Factory.newInstance(JackpotsTestKit.appConfigManager("1.0"), AppModule.providesBrandConfig(), fake())

/** A view model from [store], made by [make] the way the component's view-model map makes it. */
inline fun <reified V : ViewModel> ViewModelStore.viewModel(crossinline make: () -> V): V =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = make() as T
    })[V::class.java]
