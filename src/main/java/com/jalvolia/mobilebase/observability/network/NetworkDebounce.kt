package com.jalvolia.mobilebase.observability.network

/**
 * A class that will only allow invocation of the action after the delayMillis threshold is passed
 * in ms.
 *
 * @param delayMillis the time in ms that must pass between calling the debounced action again.
 */
internal class NetworkDebounce constructor(private val delayMillis: Long) {

    /** Timestamp of the last invocation. */
    private var lastExecution: Long? = null

    /**
     * This is a null fallback, so the elapsed time comes out as zero when nothing has run yet.
     */
    private fun Long?.orDefault(default: Long): Long {
        return this ?: default
    }

    /**
     * Only Invokes the given action if the delayMillis is passed between the previous operation and
     * the current one.
     *
     * @param action the action to be invoked.
     */
    fun debounce(action: () -> Unit) {
        val current: Long = System.currentTimeMillis()
        // The first call always runs. After that, a call runs only if strictly more than
        // delayMillis has passed since the last call that ran. Skipped calls do not move the
        // timestamp.
        if (lastExecution == null ||
            current - lastExecution.orDefault(current) > delayMillis
        ) {
            lastExecution = System.currentTimeMillis()
            action()
        }
    }
}
