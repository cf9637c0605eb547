/*
 * Maps each jackpot error case to the Android string resource id used for its modal description
 * text.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

import com.jalvolia.xit.gaming.casino.core.R

/**
 * The type allows a null stringId, but both entries below supply a resource id.
 */
enum class JackpotErrorModalDescription(val stringId: Int?) {
    CASH_MODE_ERROR(R.string.jackpot_error_modal_cash_mode_description),
    NOT_OPTED_IN_ERROR(R.string.jackpot_error_modal_opt_in_error_description)
}
