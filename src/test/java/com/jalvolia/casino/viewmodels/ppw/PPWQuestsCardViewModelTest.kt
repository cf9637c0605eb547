package com.jalvolia.casino.viewmodels.ppw

import android.app.Application
import android.os.Looper
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.viewModel
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J24, the quests drawer's store: the app's PPWQuestsCardViewModel over the PPW quests repository and user info on a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPWQuestsCardViewModelTest {
    @get:Rule
    val app = PPWApp(true)
    private val navigation = RecordingNavigation()
    private val previews = "/api/quest/v1/quests/preview"

    private fun viewModel() = app.viewModels.viewModel {
        PPWQuestsCardViewModel_Factory.newInstance(app.dependencies.casinoQuestsRepository, app.userInfo, app.io, casinoDomain(),
            navigation.manager, app.tracking)
    }

    private fun questRequests() = app.requests.count { it.requestUrl!!.encodedPath == previews }

    /** Runs the main looper's clock (where the view model's delays wait) forward by [millis]. */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The card opens the drawer on the casino's quest page; a claim refetches at once (for the refresh's user key), an opt-in only after 3 s. */
    @Test
    fun theCardOpensTheDrawerAClaimRefetchesAndAnOptInRefetchesAfterThreeSeconds() {
        val viewModel = viewModel()
        assertEquals("https://www.samplebrand.com/mf/questDetailView", viewModel.store.state.modalUrl)

        viewModel.store.dispatch(QuestsCardActions.LaunchQuestModal("Play 10 spins", "CasinoQuests", "11"))
        assertEquals(listOf("quest_modal"), navigation.links())
        assertEquals("11", app.tracked.mapNotNull { (it as? OmnomEvent)?.props?.get("PROMOTIONID") }.single())

        viewModel.store.dispatch(QuestsCardActions.FetchQuestData()) // Quest_Task_Claim / Quest_Reward_Claim
        awaitOnMain("the claimed quest") { viewModel.store.state.questPreviews.singleOrNull()?.questName == "Quest" }
        assertEquals(1, questRequests())
        // the same user key as the PPW refresh sends (lowercased)
        assertEquals("abc-1", app.requests.single { it.requestUrl!!.encodedPath == previews }.getHeader("dk-uid"))

        viewModel.store.dispatch(QuestsCardActions.FetchQuestData(3000L)) // Quest_OptIn
        advance(2_990)
        Thread.sleep(300)
        assertEquals(1, questRequests())
        advance(10)
        awaitOnMain("the opt-in refetch") { questRequests() == 2 }
    }

    /** The countdown shows the time left on the first quest's current task and, once that time has passed, refetches. */
    @Test
    fun theCountdownShowsTheTimeLeftAndATaskThatHasEndedRefetches() {
        fun answerTaskEnding(inMillis: Long) {
            app.answers[previews] = """[{"id":1,"isOptIn":true,"status":"IN_PROGRESS","questName":"Quest",
                "currentQuestTask":{"id":2,"status":"IN_PROGRESS","endDate":${System.currentTimeMillis() + inMillis}}}]"""
        }
        val viewModel = viewModel()
        answerTaskEnding(2 * 3_600_000L + 30 * 60_000L)
        viewModel.store.dispatch(QuestsCardActions.FetchQuestData())
        // The countdown is started from the repository's thread: the looper's clock moves on until its first tick.
        awaitOnMain("the countdown") { advance(100); viewModel.store.state.taskInProgresstimer.isNotEmpty() }
        assertTrue(viewModel.store.state.taskInProgresstimer, Regex(" 02:(29|30):\\d\\d").matches(viewModel.store.state.taskInProgresstimer))

        answerTaskEnding(-1_000)
        viewModel.store.dispatch(QuestsCardActions.FetchQuestData())
        // The second answer's task has ended: the view model asks again by itself.
        awaitOnMain("the refetch of the ended task") { questRequests() == 3 }
    }
}
