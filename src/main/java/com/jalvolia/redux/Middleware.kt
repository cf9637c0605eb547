package com.jalvolia.redux

/**
 * Builds a middleware from a `{ store, next, action -> }` lambda.
 *
 * Dispatch rule: a lambda that calls next(action) decides itself when the action goes on to the
 * reducer (code before next sees the old state, code after it the new one); a lambda that never
 * calls next has the action forwarded for it and, once it has shown on its first action that it
 * doesn't call next, runs after the reducer, so both kinds reach the reducer exactly once.
 *
 * On its first action a lambda that does not call next runs before the action is forwarded, as
 * its kind can only be seen once it has returned. Calling next with another action sends that
 * action only through the middlewares after this one and the reducer.
 */
fun <State> createMiddleware(
    action: (Store<State>, (Action) -> Unit, Action) -> Unit,
): (Store<State>) -> ((Action) -> Unit) -> (Action) -> Unit = LambdaMiddleware(action)

/**
 * Returns the enhancer for [createStore] that sends every dispatched action through
 * [middlewares], in the given order, before the reducer. Each middleware gets the enhanced store,
 * so its store.dispatch goes through the whole chain again.
 */
fun <State> applyMiddleware(
    vararg middlewares: (Store<State>) -> ((Action) -> Unit) -> (Action) -> Unit,
): ((((State, Action) -> State), State, Any?) -> Store<State>) -> (((State, Action) -> State), State, Any?) -> Store<State> =
    { storeCreator ->
        { reducer, initialState, enhancer ->
            val store = storeCreator(reducer, initialState, enhancer)
            val chain = MiddlewareChain(store, middlewares.toList(), store.dispatch)
            store.dispatch = { action -> chain.dispatch(action) }
            store
        }
    }

/**
 * A middleware made by [createMiddleware]. [callsNext] is null until the lambda has handled its
 * first action, then tells whether it forwards actions itself.
 */
private class LambdaMiddleware<State>(
    val body: (Store<State>, (Action) -> Unit, Action) -> Unit,
) : (Store<State>) -> ((Action) -> Unit) -> (Action) -> Unit {

    @Volatile
    var callsNext: Boolean? = null

    /**
     * Used when the middleware is called directly rather than from a [MiddlewareChain] (for
     * example wrapped inside another middleware): a chain of this one middleware whose reducer is
     * next, so "after the reducer" means after next has returned.
     */
    override fun invoke(store: Store<State>): ((Action) -> Unit) -> (Action) -> Unit = { next ->
        MiddlewareChain(store, listOf(this), next)::dispatch
    }
}

/**
 * Runs one store's middlewares for each dispatched action, following the rule on
 * [createMiddleware]: middlewares that call next wrap the reducer; those that don't are run, in
 * their list order, right after the reducer.
 */
private class MiddlewareChain<State>(
    private val store: Store<State>,
    private val middlewares: List<(Store<State>) -> ((Action) -> Unit) -> (Action) -> Unit>,
    private val reduce: (Action) -> Unit,
) {
    // Middlewares not made by createMiddleware get the store once, as in redux.
    private val bound = middlewares.map { if (it is LambdaMiddleware<*>) null else it(store) }

    fun dispatch(action: Action) = dispatchFrom(0, action)

    private fun dispatchFrom(index: Int, action: Action) = pass(index, action, ArrayList())

    /**
     * Hands [action] to the middleware at [index]. [afterReducer] collects the indices of
     * middlewares known not to call next, whose lambdas run once the reducer has run.
     */
    private fun pass(index: Int, action: Action, afterReducer: MutableList<Int>) {
        if (index == middlewares.size) {
            reduce(action)
            for (i in afterReducer) {
                lambdaAt(i)?.body?.invoke(store, { other -> if (other !== action) dispatchFrom(i + 1, other) }, action)
            }
            return
        }
        val middleware = lambdaAt(index)
        if (middleware != null && middleware.callsNext == false) {
            afterReducer.add(index)
            pass(index + 1, action, afterReducer)
            return
        }
        var forwarded = false
        val next: (Action) -> Unit = { other ->
            if (other !== action) {
                dispatchFrom(index + 1, other)
            } else if (!forwarded) {
                forwarded = true
                pass(index + 1, action, afterReducer)
            }
        }
        if (middleware != null) {
            middleware.body(store, next, action)
            if (middleware.callsNext == null) middleware.callsNext = forwarded
        } else {
            bound[index]!!(next)(action)
        }
        if (!forwarded) {
            forwarded = true
            pass(index + 1, action, afterReducer)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun lambdaAt(index: Int): LambdaMiddleware<State>? = middlewares[index] as? LambdaMiddleware<State>
}
