/*
 * Declares the contract for registering named message handlers, dispatching raw JSON messages to
 * them and removing them. The reply callback of dispatch defaults to null.
 */
package com.jalvolia.mobilebase

import com.jalvolia.mobilebase.contracts.DkJsNativeMessageWithReply

interface WebMessageDispatcherInterface {
    fun <T: Any> addHandler(messageName: String, targetClass: Class<T>, handler: (T) -> Unit)

    fun <T: Any> addHandlerWithReply(
        messageName: String,
        targetClass: Class<T>,
        replyHandler: suspend (T) -> Pair<Any, String>
    )

    @Throws(DispatcherException::class)
    fun dispatch(message: String, replyHandler: ((DkJsNativeMessageWithReply) -> Unit)? = null)
    fun removeHandler(messageName: String)
}
