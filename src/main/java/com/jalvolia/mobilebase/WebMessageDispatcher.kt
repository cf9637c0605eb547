/*
 * Routes JSON messages from web content to handlers registered under a message name, decoding each
 * payload into the class given at registration. Plain handlers are wrapped so they run
 * synchronously on the thread that calls dispatch. Reply handlers run in a new coroutine on the
 * injected dispatcher, and the reply they build goes to the callback passed to dispatch. A handler
 * must be registered before its messages arrive, and registering a name again replaces the earlier
 * handler.
 */
package com.jalvolia.mobilebase

import com.jalvolia.mobilebase.contracts.DkJsNativeMessageWithReply
import com.jalvolia.mobilebase.contracts.JsToNativeMessageEnvelope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

class WebMessageDispatcher(private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default) :
    WebMessageDispatcherInterface, Serializable {
    val logTag = "WebMessageDispatcher"

    sealed class MessageHandlerType {
        data class Message(val handler: (JsToNativeMessageEnvelope) -> Unit) : MessageHandlerType()
        data class MessageWithReply(val handler: suspend (JsToNativeMessageEnvelope) -> DkJsNativeMessageWithReply) :
            MessageHandlerType()
    }

    /**
     * This is an unsynchronized map holding one handler per name, so add, remove and dispatch
     * share it without locking.
     */
    internal var handlerMap: MutableMap<String, MessageHandlerType> = mutableMapOf()

    override fun <T: Any> addHandler(messageName: String, targetClass: Class<T>, handler: (T) -> Unit) {
        handlerMap[messageName]
        handlerMap[messageName] = MessageHandlerType.Message { message ->
            var payloadJson = message.payloadJson
            // Blank or `""` payloads are decoded as an empty JSON object
            if (payloadJson == null || payloadJson.isBlank() || message.payloadJson.isJsonEmptyString()) payloadJson = "{}"
            // Decoding runs only when dispatch invokes this wrapper, so decode failures surface
            // from dispatch on the caller's thread.
            handler(payloadJson.decode(targetClass))
        }
    }

    override fun <T: Any> addHandlerWithReply(messageName: String, targetClass: Class<T>, replyHandler: suspend (T) -> Pair<Any, String>) {
        handlerMap[messageName] = MessageHandlerType.MessageWithReply { message ->
            val payloadJson = message.payloadJson ?: "{}"
            // A missing reply id becomes an empty string, so a reply is still built and delivered.
            val replyInvocationId = message.replyInvocationId ?: ""
            val result = replyHandler(payloadJson.decode(targetClass))
            // The pair's first and second values become the reply's first two arguments, and the
            // reply id is passed third.
            DkJsNativeMessageWithReply(result.first, result.second, replyInvocationId)
        }
    }

    @Throws(DispatcherException::class)
    override fun dispatch(message: String, replyHandler: ((DkJsNativeMessageWithReply) -> Unit)?) {
        val jsMessage = message.decode(JsToNativeMessageEnvelope::class.java)
        // An unregistered name throws to the caller of dispatch before any handler runs.
        val handlerType = handlerMap[jsMessage.name] ?: run {
            throw DispatcherException("No Handler found for ${jsMessage.name}")
        }
        when (handlerType) {
            is MessageHandlerType.Message -> {
                handlerType.handler(jsMessage)
            }

            is MessageHandlerType.MessageWithReply -> {
                // Each call gets a fresh scope not tied to any lifecycle. The empty exception
                // handler drops any failure from the handler, from the callback or from the throw
                // below. The callback runs on the injected dispatcher's thread, not the caller's.
                CoroutineScope(coroutineDispatcher).launch(CoroutineExceptionHandler { _, _ -> }) {
                    val reply = handlerType.handler(jsMessage)
                    if (replyHandler != null) {
                        replyHandler(reply)
                    } else {
                        // This throw happens inside the coroutine after the handler has finished,
                        // and dispatch has already returned by then.
                        throw DispatcherException("No ReplyHandler found for ${jsMessage.name}")
                    }
                }
            }
        }
    }

    override fun removeHandler(messageName: String) {
        // Removing a name that has no handler leaves the map unchanged.
        handlerMap.remove(messageName)
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
