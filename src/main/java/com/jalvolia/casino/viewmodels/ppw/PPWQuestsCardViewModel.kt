/*
 * Drives the casino quests card: a redux-style store holds the card state, and the init block
 * feeds it from the quests repository's status flow. Each non-null emission dispatches the new
 * previews, cancels the running countdown and starts another, keyed on the first quest. The
 * countdown dispatches a formatted remaining-time string about once a second and dispatches
 * FetchQuestData once the target time passes.
 */
package com.jalvolia.casino.viewmodels.ppw

import androidx.lifecycle.viewModelScope
import com.jalvolia.casino.redux.ppw.createQuestCardMiddleware
import com.jalvolia.casino.redux.ppw.questCardReducer
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardViewModel
import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestStatusEnum
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class PPWQuestsCardViewModel(
    private val casinoQuestsRepository: CasinoQuestsRepository,
    userInfoRepository: UserInfoRepository,
    coroutineDispatcher: CoroutineDispatcher,
    casinoDomainProvider: CasinoDomainProvider,
    navigationManager: NavigationManager,
    trackingCoordinator: TrackingCoordinator,
) : PPWCardViewModel(PPWCardName.CasinoQuests) {

    /**
     * Starts with only modalUrl set, built from the domain provider's base URL, and the middleware
     * is handed viewModelScope along with the repositories.
     */
    val store: Store<QuestsCardState> =
        createStore(
            questCardReducer,
            QuestsCardState(
                modalUrl = "${casinoDomainProvider.baseUrl}/mf/questDetailView"
            ),
            applyMiddleware(
                createQuestCardMiddleware(
                    casinoQuestsRepository,
                    userInfoRepository,
                    viewModelScope,
                    navigationManager,
                    trackingCoordinator
                )
            )
        )

    init {
        // Declared outside the collector so each emission sees and replaces the previous
        // countdown.
        var timerJob: Job? = null

        viewModelScope.launch(coroutineDispatcher) {
            casinoQuestsRepository.questsStatusFlow.collect { quests ->
                quests?.let { newQuestStatusList ->
                    store.dispatch(QuestsCardActions.UpdateQuestPreviews(questPreviews = newQuestStatusList))
                    // Joining waits for the old countdown to stop before a new one is assigned, so
                    // two timers never dispatch UpdateQuestTimer at once.
                    timerJob?.cancelAndJoin()

                    // Active or upcoming tasks count down to their end; otherwise wait for the next task to start
                    timerJob = when (newQuestStatusList.firstOrNull()?.currentQuestTask?.status) {
                        // An empty list gives a null status and falls to else, where the missing
                        // first element yields a null date, so no timer starts.
                        QuestStatusEnum.IN_PROGRESS,
                        QuestStatusEnum.NOT_STARTED ->
                            updateTimer(endTime = newQuestStatusList.firstOrNull()?.currentQuestTask?.endDate)
                        else ->
                            updateTimer(endTime = newQuestStatusList.firstOrNull()?.nextQuestTaskStartDate)
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no target time; otherwise the job runs on viewModelScope's own
     * dispatcher, not on coroutineDispatcher.
     */
    private fun updateTimer(endTime: Long?): Job? {
        if (endTime == null) {
            return null
        }

        return viewModelScope.launch {
            var timeRemaining = endTime.minus(Calendar.getInstance().timeInMillis)

            // millisecond holds one second in milliseconds, seconds holds one minute and minutes
            // holds one hour.
            val millisecond = 1000L
            val seconds = 60 * millisecond
            val minutes = 60 * seconds
            // `hours` is one day in milliseconds (86,400,000); the first field counts total hours,
            // whole days included.
            val hours = 24 * minutes

            // A target already in the past requests fresh quest data instead of showing a
            // countdown.
            if (timeRemaining < 0) {
                store.dispatch(QuestsCardActions.FetchQuestData())
                return@launch
            }

            delay(timeMillis = millisecond)

            while (true) {
                // For 3,725,000 ms left: 3,725,000 / 3,600,000 = 1, 125,000 / 60,000 = 2 and 5,000
                // / 1,000 = 5, giving " 01:02:05" with its leading space.
                val updatedTimeString =
                    " %02d:%02d:%02d".format(
                        (timeRemaining / minutes).toInt(),
                        (((timeRemaining % minutes) / seconds)).toInt(),
                        (((timeRemaining % seconds) / millisecond)).toInt()
                    )

                store.dispatch(QuestsCardActions.UpdateQuestTimer(updatedTimeString))
                // Recomputed from the clock on each pass rather than decremented, so delay drift
                // does not build up; once negative, the loop fetches data and ends.
                timeRemaining = endTime.minus(Calendar.getInstance().timeInMillis)
                if (timeRemaining >= 0) {
                    delay(timeMillis = millisecond)
                } else {
                    store.dispatch((QuestsCardActions.FetchQuestData()))
                    break
                }
            }
        }
    }
}
