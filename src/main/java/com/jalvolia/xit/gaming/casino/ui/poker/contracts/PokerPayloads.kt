/*
 * Declares message payload classes that implement JsMessagePayload, nested in PokerPayloads only
 * as a namespace. Each class has a companion string constant whose value matches its own constant
 * name. UpdateUserBalance and NativeCorrectiveActions carry no fields, so for them the type alone
 * is the message.
 */
package com.jalvolia.xit.gaming.casino.ui.poker.contracts

import com.jalvolia.mobilebase.contracts.JsMessagePayload
import java.io.Serializable

class PokerPayloads {
    class ExitPoker(
        val reason: PokerExitReason,
        val url: String,
    ) : JsMessagePayload {
        /**
         * The exit reason is Serializable and has exactly two values; the companion const becomes
         * a static serialVersionUID field on the enum.
         */
        enum class PokerExitReason: Serializable {
            DEEPLINK,
            OPEN_NEW_WEBVIEW;

            companion object {
                const val serialVersionUID: Long = 1L
            }
        }

        companion object {
            const val EXIT_POKER = "EXIT_POKER"
        }
    }

    class UpdateUserBalance: JsMessagePayload {
        companion object {
            const val UPDATE_USER_BALANCE = "UPDATE_USER_BALANCE"
        }
    }

    class NativeCorrectiveActions: JsMessagePayload {
        companion object {
            const val NATIVE_CORRECTIVE_ACTIONS = "NATIVE_CORRECTIVE_ACTIONS"
        }
    }

    /**
     * The link is optional at construction and falls back to its default when a caller omits it.
     */
    class ButtonRedirect(
        val mobileRedirectLink: String = ""
    ): JsMessagePayload {
        companion object {
            const val BUTTON_REDIRECT = "BUTTON_REDIRECT"
        }
    }

    /**
     * No range check is made here, so zero or negative amounts are passed through as given.
     */
    class QuickDeposit(
        val fundsNeeded: Double
    ) : JsMessagePayload {
        companion object {
            const val QUICK_DEPOSIT = "QUICK_DEPOSIT"
        }
    }

    class PromotionOptedIn(
        val promotionId: Long,
        val webRedirectLink: String,
        val mobileRedirectLink: String,
    ) : JsMessagePayload {
        companion object {
            const val PROMOTION_OPTED_IN = "PROMOTION_OPTED_IN"
        }
    }
}
