package com.jalvolia.xit.gaming.casino

import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.JackpotInactiveModel
import com.jalvolia.xit.gaming.casino.core.model.JackpotWinModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.gameDataReducer
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/** An implementation of an interface the host app provides, answering each call through [answer] (method name, arguments). */
inline fun <reified T : Any> fake(crossinline answer: (String, List<Any?>) -> Any? = { name, _ -> throw UnsupportedOperationException(name) }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> answer(method.name, args?.toList().orEmpty())
        }
    } as T

/** Retrofit services as the app's networking builds them (NetworkResult call adapter, Gson), on [server]. */
inline fun <reified S : Any> MockWebServer.service(): S = Retrofit.Builder().baseUrl(url("/"))
    .addCallAdapterFactory(NetworkResultAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
    .build().create(S::class.java)

/** The game cache as the lobby, search and fallback code read it: a GameDataState store under the real reducer. */
class TestGameData : GameDataRepository {
    override val store = createStore(reducer = gameDataReducer, initialState = GameDataState())
    override val jackpotWinFlow = MutableSharedFlow<JackpotWinModel?>()
    override val jackpotInactiveFlow = MutableSharedFlow<JackpotInactiveModel?>()
    override fun getJalvoliaJackpot(jalvoLiaJackpotID: String?) = store.state.jpIdToJalvoLiaJackpotMap[jalvoLiaJackpotID.orEmpty()]
    override fun getGame(guid: String): Game? = store.state.gameGuidToGameMap[guid]
}

fun game(guid: String, name: String, provider: String = "") =
    Game(guid = guid, name = name, type = "Slots", gameImageSource = "", jalvoLiaJackpotID = null, providerJackpot = null,
        isDemoable = false, currencyCode = "USD", minBet = "$0.10", maxBet = "$100", provider = provider)
