package com.jalvolia.mobilebase.client.urlprocessor

/**
 * A default implementation of the [DkWebViewUrlHandler.CustomDispatcher] interface.
 *
 * All actual dispatch logic is handled by calling the provided function.
 */
class DefaultCustomIntentDispatcher : DkWebViewUrlHandler.CustomDispatcher {

    /**
     * Invokes the provided dispatcher function to handle the URL.
     *
     * This implementation acts as a simple pass-through, executing the given `dispatcher`
     * lambda and returning its boolean result.
     *
     * @param dispatcher A lambda that executes the custom dispatch logic.
     * @return `true` if the dispatcher function successfully handles the URL, `false` otherwise.
     */
    override fun dispatch(dispatcher: () -> Boolean): Boolean {
        // Runs the lambda immediately on the caller's thread. Its result is returned unchanged,
        // and anything it throws reaches the caller.
        return dispatcher()
    }
}
