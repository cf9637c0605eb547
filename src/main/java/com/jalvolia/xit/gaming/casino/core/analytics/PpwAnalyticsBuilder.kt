/*
 * Builds tracking events for a personal promo widget. Each event is an OmnomEvent of type TRACK
 * under one shared name, with the specific action sent under PpwEventName. The object keeps shared
 * mutable state: the card stack set by setCardStack and a position changed only by
 * buildSwipeEvent. Info, tap, init and swipe events read that state, so the stack must be set
 * first for their card names and stack text to be filled. Failure and redeem events read no state.
 */
package com.jalvolia.xit.gaming.casino.core.analytics

import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object PpwAnalyticsBuilder {

    const val PPW_PROMO_ID = "PPwPromoId"
    const val PPW_POSITION = "PpwPosition"
    const val PPW_CARD_STACK = "PpwCardsStack"

    const val PPW_EVENT_NAME = "PpwEventName"
    const val PPW_CARD_NAME = "PpwCardName"
    const val PPW_EVENT_CONTEXT = "PpwEventContext"

    const val PPW_STYLE = "PPWStyle"
    /**
     * Sent under PPWStyle in every event this object builds.
     */
    private const val style = "Thin"

    private const val EVENT_NAME = "CasinoPersonalPromoWidget"

    const val PPW_INFO_EVENT = "PPWInfo"
    const val PPW_TAP_EVENT = "PPWTap"
    const val PPW_SWIPE = "PPWSwipe"
    const val PPW_INIT_FAILURE_EVENT = "PPWInitFailure"
    const val PPW_INIT = "PPWInit"
    const val PPW_REDEEM = "PPWRedeem"

    /**
     * Starts at 0 and changes only in buildSwipeEvent. Neither setCardStack nor buildInitEvent
     * resets it.
     */
    private var currentPosition: Int = 0
    private var cardStack: List<String> = emptyList()

    fun buildInfoEvent(cardName: String, context: String = ""): OmnomEvent {
        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = EVENT_NAME
        )
        // joinToString uses its default ", " separator, so ["A","B"] becomes "A, B" and an empty
        // stack becomes "".
        val omnomProps = mapOf(
            PPW_EVENT_NAME to PPW_INFO_EVENT,
            PPW_CARD_NAME to cardName,
            PPW_CARD_STACK to cardStack.joinToString(),
            PPW_POSITION to currentPosition,
            PPW_EVENT_CONTEXT to context,
            PPW_STYLE to style
        )
        return OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = omnomProps
        )
    }

    fun buildInitEvent(): OmnomEvent {

        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = EVENT_NAME
        )

        // Always reports position 0 and the first card, whatever currentPosition holds. An empty
        // stack gives an empty card name through getOrElse.
        val event = OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = mapOf(
                PPW_EVENT_NAME to PPW_INIT,
                PPW_CARD_NAME to cardStack.getOrElse(0) { "" },
                PPW_CARD_STACK to cardStack.joinToString(),
                PPW_POSITION to 0,
                PPW_STYLE to style
            )
        )
        return event
    }

    fun buildInitFailureEvent(
        cardName: String,
        stackTrace: String = "",
        errorMessage: String = "",
        context: String = ""
    ): OmnomEvent {
        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = EVENT_NAME
        )
        // Sends no stack or position. The exception and stack trace go under literal keys that are
        // not defined as constants.
        val omnomProps = mapOf(
            PPW_EVENT_NAME to PPW_INIT_FAILURE_EVENT,
            PPW_CARD_NAME to cardName,
            PPW_EVENT_CONTEXT to context,
            "ExceptionMessage" to errorMessage,
            "StackTrace" to stackTrace,
            PPW_STYLE to style
        )

        return OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = omnomProps
        )
    }

    fun buildSwipeEvent(
        newPosition: Int
    ): OmnomEvent {

        // The position is stored before the event is built, so later info and tap events report it
        // too.
        currentPosition = newPosition

        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = EVENT_NAME
        )

        // The card lookup is bounds-checked. With 3 cards (lastIndex 2), position 3 or -1 gives ""
        // as the card name, while the raw position is still recorded.
        val event = OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = mapOf(
                PPW_EVENT_NAME to PPW_SWIPE,
                PPW_CARD_NAME to
                        if (currentPosition in 0..cardStack.lastIndex)
                            cardStack[currentPosition] else "",
                PPW_CARD_STACK to cardStack.joinToString(),
                PPW_POSITION to currentPosition,
                PPW_STYLE to style
            )
        )
        return event
    }

    fun buildTapEvent(
        cardName: String,
        context: String = "",
        props: Map<String, Any> = mapOf(),
    ): OmnomEvent {
        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = EVENT_NAME
        )
        // With Map plus, the right-hand map wins on duplicate keys. Caller props therefore cannot
        // override the six standard keys.
        val omnomProps = props + mapOf(
            PPW_EVENT_NAME to PPW_TAP_EVENT,
            PPW_CARD_NAME to cardName,
            PPW_CARD_STACK to cardStack.joinToString(),
            PPW_POSITION to currentPosition,
            PPW_EVENT_CONTEXT to context,
            PPW_STYLE to style
        )

        return OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = omnomProps
        )
    }

    fun redeemEvent(
        promoId: Long
    ): OmnomEvent {
        // Redeem carries a fixed "PPW" context and the promo id, with no card, stack or position.
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = EVENT_NAME,
            ),
            props = mapOf(
                PPW_EVENT_CONTEXT to "PPW",
                PPW_PROMO_ID to promoId,
                PPW_EVENT_NAME to PPW_REDEEM,
                PPW_STYLE to style
            )
        )
    }

    fun setCardStack(cardStack: List<String>) {
        // Replaces the stack without touching currentPosition, so a stale position can point past
        // the new stack until the next swipe.
        this.cardStack = cardStack
    }

}
