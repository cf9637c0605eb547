/*
 * Builds the text of a time reminder, optionally adding session wager and balance lines, and picks
 * the UX action the reminder should trigger. Settings and currency are read from the config flow's
 * current value on each call. The wager is fetched first, and the balance is fetched only when a
 * wager exists and balance display is enabled.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.R
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository
import kotlinx.coroutines.flow.StateFlow

internal class AddFinancesToTimeReminderUseCase(
    private val financialRepository: FinancialRepository,
    private val resourceRepository: PlayspanResourceRepository,
    private val playspanConfig: StateFlow<PlayspanConfig>,
    private val appInfo: PlayspanAppInfo,
) {

    /**
     * Reminder text paired with the action to run when the user interacts with the reminder.
     */
    data class ResultWithAction(
        val result: String,
        val action: PlayspanUXManager.Action,
    )

    suspend operator fun invoke(timeReminder: String): ResultWithAction {
        val config = playspanConfig.value.playspanProductConfig
        val currency = playspanConfig.value.currency

        /**
         * With wager display off, the balance setting is never checked, and the reminder passes
         * through unchanged.
         */
        if (!config.displayWagerInformationInTimeReminder) {
            return ResultWithAction(timeReminder, PlayspanUXManager.Action.NONE)
        }
        val wager = financialRepository.getSessionWager()
        val updatedWithWager = if (wager != null) {
            // A wager amount that doesn't parse as a number reaches getWagerAmount as null.
            val totalWagered =
                resourceRepository.getWagerAmount(wager.totalAmountWagered.toDoubleOrNull(), currency)
            "$timeReminder\n$totalWagered"
        } else {
            "$timeReminder\n${resourceRepository.getString(R.string.tap_to_view_transaction_history)}"
        }
        /**
         * With no wager there are no balance lines, even when balance display is on, and the
         * action sends the user to transaction history.
         */
        if (wager == null) {
            return ResultWithAction(
                updatedWithWager,
                PlayspanUXManager.Action.TRANSACTION_HISTORY
            )
        }
        if (!config.displayBalanceInTimeReminder) {
            return ResultWithAction(updatedWithWager, PlayspanUXManager.Action.NONE)
        }
        val balance = financialRepository.currentBalance()
        val cash = balance.cashBalance
        val bonus = balance.bonusBalance
        val updatedWithCashBalance =
            "$updatedWithWager\n${resourceRepository.getCashBalance(cash, currency)}"
        /**
         * Each part goes on its own line, so a full result has four lines: reminder, wager, cash,
         * bonus.
         */
        val updatedWithBonusBalance =
            "$updatedWithCashBalance\n${resourceRepository.getBonusBalance(bonus, appInfo.operator)}"
        return ResultWithAction(updatedWithBonusBalance, PlayspanUXManager.Action.NONE)
    }
}
