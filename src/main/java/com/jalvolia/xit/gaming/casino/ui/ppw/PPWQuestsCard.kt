/*
 * Renders one quest card whose layout depends on the quest and task state held in a redux-style
 * store, which is reached through LocalPPWQuestStore. PPWQuestsCard provides the view model's
 * store, selects the first quest preview and picks one of four cards: available, task in progress,
 * quest in progress or quest ended. Each card draws through PPWCard. A click on the card or its
 * button dispatches QuestsCardActions.LaunchQuestModal with a name, a fixed card-type string and
 * the quest id as text. CountDownTimer and every dispatch read LocalPPWQuestStore, so these cards
 * must be composed inside a StoreProvider for it; PPWQuestsPreviewWrapper supplies one for
 * previews.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.casino.viewmodels.ppw.LocalPPWQuestStore
import com.jalvolia.casino.viewmodels.ppw.PPWQuestsCardViewModel
import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.casino.viewmodels.ppw.QuestsCardState
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel
import com.jalvolia.xit.gaming.casino.model.QuestTaskModel
import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestStatusEnum
import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestTaskProgress
import com.jalvolia.xit.gaming.casino.ui.common.AnimatedProgressBar
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey900
import kotlinx.coroutines.CoroutineScope

/**
 * Plain bold white title, used for the quest name on the available card and the task name on the
 * task card.
 */
private val titleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
)

/**
 * The brush-based TextStyle needs the ExperimentalTextApi opt-in. The colour changes over the top
 * tenth of the text height and stays fixed from 0.1 down to 1.0. QuestTitle is the only user.
 */
@OptIn(ExperimentalTextApi::class)
private val questTitleStyle = TextStyle(
    brush = Brush.verticalGradient(
        0.0f to Color(0xFFF6B700),
        0.1f to Color(0xFFFBE577),
        1.0f to Color(0xFFFBE577),
    ),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
)

/**
 * Small label style shared by the countdown pill, the notification badge, the available-card
 * subtitle and the task progress line.
 */
private val progressLabelStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
)

/**
 * Used only for the "completed / total" count under the quest progress bar.
 */
private val questProgressLabelStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    fontWeight = FontWeight.SemiBold,
)

/**
 * Used only by QuestSubtitle on the ended card.
 */
private val questSubtitleStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    fontWeight = FontWeight.Normal,
)

/**
 * Draws a pill with a clock icon, the given label and the timer text taken from the store. The
 * timer is shown exactly as the store holds it, so any formatting must happen before it reaches
 * the state. coroutineScope is handed straight to rememberSelectedState. That makes the caller
 * decide the scope the selection lives in.
 */
@Composable
fun CountDownTimer(
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    label: String,
) {
    // The delegated read means each recomposition shows the latest taskInProgresstimer value from
    // LocalPPWQuestStore.
    val timer by rememberSelectedState(LocalPPWQuestStore, { it.taskInProgresstimer }, coroutineScope)

    // Button is used only for its pill look, and the empty onClick means tapping it does nothing.
    // At an 18dp height the horizontal padding is cut to 4dp so the icon, label and time still
    // fit.
    Button(
        onClick = {},
        modifier = modifier.height(18.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Black.copy(alpha = 0.5f),
            contentColor = Grey900,
        ),
        contentPadding = PaddingValues(start = 4.dp, end = 4.dp),
    ) {
        // Decorative clock. A null contentDescription keeps screen readers from announcing it.
        Image(
            painter = painterResource(R.drawable.ic_clock),
            contentDescription = null,
            alpha = 0.6f,
        )
        Spacer(Modifier.size(4.dp))
        Text(
            text = label,
            color = Color.White,
            style = progressLabelStyle,
        )
        Spacer(Modifier.width(2.dp))
        // The time is bold and the label is regular, so the two texts share progressLabelStyle but
        // differ in weight.
        Text(
            text = timer,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = progressLabelStyle,
        )
    }
}

/**
 * Shows a red circular badge with the count, for example "2" for a count of 2. A count of zero or
 * less renders nothing, and so does the default of 0.
 */
@Composable
fun NotificationIcon(count: Int = 0) {
    if (count > 0) {
        // Zero content padding lets one or two digits fit inside the fixed 18dp circle.
        Button(
            onClick = {},
            modifier = Modifier.size(18.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Red, contentColor = Grey900),
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(
                text = count.toString(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = progressLabelStyle,
            )
        }
    }
}

/**
 * PPWQuestsCard shows this card for an opted-in quest whose current task is neither IN_PROGRESS
 * nor CLAIMABLE and has no nextTaskStartTS. The card click and the button dispatch the same
 * LaunchQuestModal action with "QuestEnded" as the type.
 */
@Composable
fun PPWQuestEndedCard(modifier: Modifier = Modifier, questPreview: PPWQuestsModel) {
    val dispatch = rememberDispatch(LocalPPWQuestStore)
    // stringResource is composable and cannot be called inside the onClick lambdas. The name is
    // therefore resolved here during composition and captured by both click handlers.
    val cardName = stringResource(R.string.quest_ended)

    PPWCard(
        modifier = modifier,
        backgroundImageSource = questPreview.backgroundImg,
        onCardClicked = { dispatch(QuestsCardActions.LaunchQuestModal(cardName, "QuestEnded", questPreview.id.toString())) },
        defaultBackgroundImage = R.drawable.quests_background,
    ) {
        Box {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the width left after the fixed 59dp button
                // and the two 6dp spacers.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    QuestTitle(R.string.quest_ended)

                    // Holding the subtitle to 60% of the width makes longer subtitles wrap instead
                    // of running under the button.
                    Box(Modifier.fillMaxWidth(0.6f)) {
                        // Example: 3 claimable rewards with hasNextQuest true shows the
                        // claim-and-start-next subtitle. With 0 rewards the overview subtitle
                        // appears whatever hasNextQuest is.
                        if (questPreview.numberOfClaimableRewards > 0) {
                            if (questPreview.hasNextQuest) {
                                QuestSubtitle(R.string.quest_claim_start_next_subtitle)
                            } else {
                                QuestSubtitle(R.string.quest_claim_subtitle)
                            }
                        } else {
                            QuestSubtitle(R.string.quest_overview_subtitle)
                        }
                    }
                }

                Spacer(Modifier.width(6.dp))
                // The button repeats the card's own click action, so both entry points open the
                // same modal.
                Button(
                    onClick = { dispatch(QuestsCardActions.LaunchQuestModal(cardName, "QuestEnded", questPreview.id.toString())) },
                    modifier = Modifier.width(59.dp).height(28.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = stringResource(R.string.quest_ended))
                }
                Spacer(Modifier.width(6.dp))
            }
        }
    }
}

/**
 * PPWQuestsCard shows this card when the current task carries a nextTaskStartTS. With no claimable
 * rewards the title row shows the "next task" countdown. With rewards above zero a continue button
 * shows instead. A negative reward count shows neither.
 */
@Composable
fun PPWQuestInProgressCard(
    modifier: Modifier = Modifier,
    questPreview: PPWQuestsModel,
) {
    // This scope is only for the countdown's state selection and lasts as long as this card stays
    // in composition.
    val coroutineScope = rememberCoroutineScope()
    val dispatch = rememberDispatch(LocalPPWQuestStore)
    val cardName = stringResource(R.string.continue_quest)

    PPWCard(
        modifier = modifier,
        backgroundImageSource = questPreview.backgroundImg,
        onCardClicked = { dispatch(QuestsCardActions.LaunchQuestModal(cardName, "QuestInProgress", questPreview.id.toString())) },
        defaultBackgroundImage = R.drawable.quests_background,
    ) {
        Box {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 1.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        QuestTitle(R.string.continue_quest)
                        Spacer(Modifier.width(2.dp))

                        if (questPreview.numberOfClaimableRewards == 0) {
                            // The Modifier is passed positionally because label follows modifier
                            // in CountDownTimer's parameter list.
                            CountDownTimer(coroutineScope, Modifier, stringResource(R.string.next_task))
                        }
                    }
                    // QuestProgressBar emits two children, the bar and its count row, which stack
                    // inside this Column.
                    QuestProgressBar(questPreview)
                }

                // This complements the countdown check above, so a given reward count shows either
                // the timer or the button, never both.
                if (questPreview.numberOfClaimableRewards > 0) {
                    Spacer(Modifier.width(6.dp))
                    Button(
                        onClick = { dispatch(QuestsCardActions.LaunchQuestModal(cardName, "QuestInProgress", questPreview.id.toString())) },
                        modifier = Modifier.width(59.dp).height(28.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(text = stringResource(R.string.continue_quest))
                    }
                    Spacer(Modifier.width(6.dp))
                }
            }
        }
    }
}

/**
 * Builds one sample quest, 3 of 7 tasks done, and renders every card variant. Each copy changes
 * only the fields that steer a branch.
 */
@Preview
@Composable
fun PPWQuestPreview() {
    val questTask =
        QuestTaskModel(0, 0, 0, 0, QuestStatusEnum.COMPLETED, "Treasure hunt", "Find the treasure", QuestTaskProgress("30", 100))
    val questPreview = PPWQuestsModel(
        id = 0,
        isOptIn = false,
        currentQuestTask = questTask,
        status = QuestStatusEnum.IN_PROGRESS,
        numberOfClaimableRewards = 0,
        nextQuestTaskStartDate = 0,
        hasNextQuest = false,
        numberOfTotalTasks = 7,
        numberOfCompletedTasks = 3,
        backgroundImg = "https://cdn.example/static/ppw/dynasty-bronze.png",
        questName = "Play to earn rewards",
    )

    // The cards call rememberDispatch and rememberSelectedState on LocalPPWQuestStore, so even a
    // preview needs a store around them.
    PPWQuestsPreviewWrapper(
        listOf(
            questPreview,
        ),
    ) {
        Column {
            PPWQuestInProgressCard(
                questPreview = questPreview.copy(numberOfCompletedTasks = 0),
            )
            PPWQuestInProgressCard(questPreview = questPreview)
            PPWQuestInProgressCard(questPreview = questPreview.copy(numberOfClaimableRewards = 2))
            PPWQuestInProgressCard(questPreview = questPreview.copy(status = QuestStatusEnum.UNCOMPLETED, nextQuestTaskStartDate = null))
            // The task is IN_PROGRESS, so the timer appears. With 0 claimable rewards
            // NotificationIcon draws nothing.
            PPWTaskInProgressCard(
                Modifier,
                questPreview = questPreview.copy(
                    status = QuestStatusEnum.UNCOMPLETED,
                    nextQuestTaskStartDate = null,
                    hasNextQuest = true,
                    currentQuestTask = questTask.copy(status = QuestStatusEnum.IN_PROGRESS),
                ),
            )

            // One claimable reward makes the red "1" badge appear beside the task timer.
            PPWTaskInProgressCard(
                Modifier,
                questPreview = questPreview.copy(
                    status = QuestStatusEnum.UNCOMPLETED,
                    nextQuestTaskStartDate = null,
                    hasNextQuest = true,
                    numberOfClaimableRewards = 1,
                    currentQuestTask = questTask.copy(status = QuestStatusEnum.IN_PROGRESS),
                ),
            )

            PPWQuestsAvailableCard(
                questPreview = questPreview.copy(
                    currentQuestTask = questTask.copy(
                        name = "New Royal Quest Available",
                        description = "Begin your quest to unlock exiting rewards",
                    ),
                ),
            )
            // With 0 claimable rewards this ended card shows the overview subtitle.
            PPWQuestEndedCard(
                questPreview = questPreview.copy(
                    currentQuestTask = questTask.copy(status = QuestStatusEnum.UNCOMPLETED),
                ),
            )
            // Rewards above zero and hasNextQuest true select the claim-and-start-next subtitle.
            PPWQuestEndedCard(
                questPreview = questPreview.copy(
                    currentQuestTask = questTask.copy(status = QuestStatusEnum.UNCOMPLETED),
                    hasNextQuest = true,
                    numberOfClaimableRewards = 3,
                ),
            )
        }
    }
}

/**
 * The percent is completed / total × 100, truncated by toInt. Example: 3 of 7 gives 42.857, shown
 * as 42. Converting to Float first avoids integer division, which would give 0 for any partial
 * progress. With a total of 0, the division yields NaN (0/0) or Infinity, and toInt turns these
 * into 0 or Int.MAX_VALUE.
 */
@Composable
private fun QuestProgressBar(questPreview: PPWQuestsModel) {
    // The 8dp end padding keeps the bar clear of the card's right edge or the button beside it.
    Box(Modifier.padding(end = 8.dp)) {
        AnimatedProgressBar(
            progress = (
                questPreview.numberOfCompletedTasks.toFloat() / questPreview.numberOfTotalTasks * 100
                ).toInt(),
            gradient = Brush.horizontalGradient(
                listOf(
                    Color(0xFFF7D002),
                    Color(0xFFF6B700),
                    Color(0xFFF09000),
                ),
            ),
        )
    }
    // Shows the raw counts, such as "3 / 7", followed by a small star icon 4dp away.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 1.5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "${questPreview.numberOfCompletedTasks} / ${questPreview.numberOfTotalTasks}",
            textAlign = TextAlign.Start,
            style = questProgressLabelStyle,
        )
        Image(
            painter = painterResource(R.drawable.ic_quest_star),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
        )
    }
}

/**
 * PPWQuestsCard shows this card whenever the quest's isOptIn is false. Both the card click and the
 * button dispatch LaunchQuestModal with the quest name and the type string "Quest Available",
 * which has a space, unlike the other cards' type strings.
 */
@Composable
fun PPWQuestsAvailableCard(modifier: Modifier = Modifier, questPreview: PPWQuestsModel) {
    val dispatch = rememberDispatch(LocalPPWQuestStore)

    PPWCard(
        modifier = modifier,
        backgroundImageSource = questPreview.backgroundImg,
        onCardClicked = {
            dispatch(
                QuestsCardActions.LaunchQuestModal(
                    questPreview.questName,
                    "Quest Available",
                    questPreview.id.toString(),
                ),
            )
        },
        defaultBackgroundImage = R.drawable.quests_background,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = questPreview.questName,
                    modifier = Modifier.padding(
                        bottom = if (isTablet()) 4.dp else 1.dp,
                    ),
                    style = titleStyle,
                )
                Text(
                    text = stringResource(R.string.quest_available_subtitle),
                    textAlign = TextAlign.Start,
                    style = progressLabelStyle,
                )
            }
            Button(
                onClick = {
                    dispatch(
                        QuestsCardActions.LaunchQuestModal(
                            questPreview.questName,
                            "Quest Available",
                            questPreview.id.toString(),
                        ),
                    )
                },
                modifier = Modifier.width(59.dp).height(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(text = stringResource(R.string.quest_available_button))
            }
            Spacer(Modifier.width(6.dp))
        }
    }
}

/**
 * Entry point. It provides the view model's store and renders a card for the first quest preview
 * only. An empty list gives null and renders nothing. Branch order matters: the task status is
 * checked before the quest status, so a quest whose current task is IN_PROGRESS or CLAIMABLE
 * always gets the task card. An opted-in quest whose task check fails and whose status is outside
 * the four listed values renders nothing.
 */
@Composable
fun PPWQuestsCard(modifier: Modifier = Modifier, viewModel: PPWQuestsCardViewModel = hiltViewModel()) {
    StoreProvider(LocalPPWQuestStore, viewModel.store) {
        // Created inside StoreProvider so that this selection and the task card's countdown share
        // one scope tied to this composable.
        val coroutineScope = rememberCoroutineScope()

        // firstOrNull keeps an empty questPreviews list from throwing and turns it into the null
        // case handled below.
        val questPreview = rememberSelectedState(LocalPPWQuestStore,
            { it.questPreviews.firstOrNull() },
            coroutineScope,
        ).value

        if (questPreview != null) {
            if (!questPreview.isOptIn) {
                PPWQuestsAvailableCard(modifier, questPreview)
            } else {
                when {
                    // The safe calls make a null currentQuestTask fail this branch and fall
                    // through to the quest-status check.
                    questPreview.currentQuestTask?.status == QuestStatusEnum.IN_PROGRESS ||
                        questPreview.currentQuestTask?.status == QuestStatusEnum.CLAIMABLE -> {
                        PPWTaskInProgressCard(modifier, coroutineScope, questPreview)
                    }
                    questPreview.status == QuestStatusEnum.COMPLETED ||
                        questPreview.status == QuestStatusEnum.IN_PROGRESS ||
                        questPreview.status == QuestStatusEnum.CLAIMABLE ||
                        questPreview.status == QuestStatusEnum.UNCOMPLETED -> {
                        // Only the current task's nextTaskStartTS decides between the in-progress
                        // and ended cards. A null currentQuestTask also yields null here and so
                        // shows the ended card.
                        if (questPreview.currentQuestTask?.nextTaskStartTS != null) {
                            PPWQuestInProgressCard(modifier, questPreview)
                        } else {
                            PPWQuestEndedCard(modifier, questPreview)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the current task's name, its own progress percentage, and a line with the progress label
 * and description. An IN_PROGRESS task adds the "task ends" countdown and the claimable-rewards
 * badge. A CLAIMABLE task adds a claim button. The default coroutineScope lets previews call this
 * without passing one.
 */
@Composable
fun PPWTaskInProgressCard(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    questPreview: PPWQuestsModel,
) {
    val dispatch = rememberDispatch(LocalPPWQuestStore)
    PPWCard(
        modifier = modifier,
        backgroundImageSource = questPreview.backgroundImg,
        onCardClicked = {
            dispatch(
                QuestsCardActions.LaunchQuestModal(
                    questPreview.currentQuestTask?.name,
                    "QuestInProgress",
                    questPreview.id.toString(),
                ),
            )
        },
        defaultBackgroundImage = R.drawable.quests_background,
    ) {
        Box {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 1.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // weight(1f), a single line and an ellipsis let a long task name give way
                        // to the countdown pill instead of pushing it off the row.
                        Text(
                            text = questPreview.currentQuestTask?.name ?: "",
                            modifier = Modifier
                                .padding(bottom = if (isTablet()) 4.dp else 1.dp)
                                .weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleStyle,
                        )
                        Spacer(Modifier.width(2.dp))
                        if (questPreview.currentQuestTask?.status == QuestStatusEnum.IN_PROGRESS) {
                            Row {
                                CountDownTimer(coroutineScope, label = stringResource(R.string.task_ends))
                                Spacer(Modifier.size(6.dp))
                                NotificationIcon(questPreview.numberOfClaimableRewards)
                            }
                        }
                    }
                    Box(Modifier.padding(end = 8.dp)) {
                        AnimatedProgressBar(
                            progress = questPreview.currentQuestTask?.progress?.progressBarPercentage ?: 0,
                            gradient = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF53D337),
                                    Color(0xFF43B828),
                                    Color(0xFF32880C),
                                ),
                            ),
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 1.5.dp),
                    ) {
                        // The bullet character separates the progress label from the description.
                        // If the task or its progress is null, Kotlin's string templates insert
                        // the text "null" in that place.
                        Text(
                            text = "${questPreview.currentQuestTask?.progress?.label} " +
                                "\u2022 ${questPreview.currentQuestTask?.description}",
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            style = progressLabelStyle,
                        )
                    }
                }

                // The claim button depends on the task status, not on numberOfClaimableRewards.
                // From PPWQuestsCard this card gets only IN_PROGRESS or CLAIMABLE tasks, so
                // exactly one of the countdown or this button appears.
                if (questPreview.currentQuestTask?.status == QuestStatusEnum.CLAIMABLE) {
                    Spacer(Modifier.width(6.dp))
                    Button(
                        onClick = {
                            dispatch(
                                QuestsCardActions.LaunchQuestModal(
                                    questPreview.currentQuestTask?.name,
                                    "QuestInProgress",
                                    questPreview.id.toString(),
                                ),
                            )
                        },
                        modifier = Modifier.width(59.dp).height(28.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(text = stringResource(R.string.claim_reward))
                    }
                    Spacer(Modifier.width(6.dp))
                }
            }
        }
    }
}

/**
 * Renders a title from a string resource in the gradient style, on one ellipsized line, with the
 * same tablet and phone spacing as the other card titles.
 */
@Composable
private fun QuestTitle(id: Int) {
    Text(
        text = stringResource(id),
        modifier = Modifier.padding(bottom = if (!isTablet()) 1.dp else 4.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = questTitleStyle,
    )
}

/**
 * Renders a subtitle from a string resource in the normal-weight small white style, left-aligned
 * and free to wrap.
 */
@Composable
private fun QuestSubtitle(id: Int) {
    Text(
        text = stringResource(id),
        textAlign = TextAlign.Start,
        style = questSubtitleStyle,
    )
}

/**
 * Wraps preview content in a store so that the store-reading cards can render outside the app.
 */
@Composable
private fun PPWQuestsPreviewWrapper(
    previews: List<PPWQuestsModel> = emptyList(),
    content: @Composable () -> Unit,
) {
    // The reducer returns the state unchanged, so actions dispatched from preview clicks never
    // change it. The timer stays at the fixed "00:20:00" text.
    val store = createStore(
        { state, _ -> state },
        QuestsCardState(
            questPreviews = previews,
            taskInProgresstimer = "00:20:00",
        ),
    )

    StoreProvider(LocalPPWQuestStore, store) {
        content()
    }
}
