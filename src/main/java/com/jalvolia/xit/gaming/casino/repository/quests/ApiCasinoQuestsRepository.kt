/*
 * Loads quest previews for a user from the quests service when the casino product is enabled, and
 * publishes the result through the two state flows inherited from CasinoQuestsRepository.
 * fetchQuestPreviews first sets Loading. On a successful call, only the first preview is converted
 * and passed to the three private checks, which decide whether the whole list is published. HTTP
 * errors map 404 to Empty and any other code to Error, thrown exceptions map to Error, and both of
 * these paths clear the quest list.
 */
package com.jalvolia.xit.gaming.casino.repository.quests

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel
import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.QuestStatusEnum
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoQuestsService
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import java.net.HttpURLConnection.HTTP_NOT_FOUND

class ApiCasinoQuestsRepository(
    private val questsService: CasinoQuestsService,
    private val productConfigProvider: ProductConfigProvider,
) : CasinoQuestsRepository() {

    /**
     * A non-null preview the user has not opted into passes; a null preview returns false.
     */
    private fun checkQuestAvailable(questPreview: PPWQuestsModel?): Boolean {
        return questPreview != null &&
                !questPreview.isOptIn
    }

    /**
     * A null preview, or any status other than these four, yields false.
     */
    private fun checkQuestInProgressOrEnded(questPreview: PPWQuestsModel?): Boolean {
        return when (questPreview?.status) {
            QuestStatusEnum.IN_PROGRESS, QuestStatusEnum.UNCOMPLETED, QuestStatusEnum.COMPLETED, QuestStatusEnum.CLAIMABLE -> true
            else -> false
        }
    }

    /**
     * Both the bar percentage and a non-empty label are required. For example, an IN_PROGRESS task
     * with a percentage but an empty label returns false.
     */
    private fun checkTaskInProgress(questPreview: PPWQuestsModel?): Boolean {
        val progress = questPreview?.currentQuestTask?.progress
        return when (questPreview?.currentQuestTask?.status) {
            QuestStatusEnum.IN_PROGRESS, QuestStatusEnum.CLAIMABLE ->
                progress?.progressBarPercentage != null && !progress.label.isNullOrEmpty()
            else -> false
        }
    }

    override suspend fun fetchQuestPreviews(userKey: String) {
        // When the casino is disabled, only the state is set to Error, and questsStatusFlow keeps
        // its previous value.
        if(productConfigProvider.getIsCasinoEnabled()) {
            repositoryStateFlow.value = RepositoryState.Loading
            questsService.getQuestPreviews(userKey).apply {
                if (isSuccess) {
                    val previewAll = getValue()!!
                    // Only the first preview decides the outcome. An empty list yields null, which
                    // fails all three checks and leads to Error.
                    val preview = previewAll.firstOrNull()?.toPPWQuestsModel()
                    if(checkQuestAvailable(preview) || checkQuestInProgressOrEnded(preview) || checkTaskInProgress(preview)) {
                        // Once the first preview passes, every preview in the response is mapped
                        // and published, not only the first.
                        questsStatusFlow.value = previewAll.map { it.toPPWQuestsModel() }
                        repositoryStateFlow.value = RepositoryState.Success
                    } else {
                        questsStatusFlow.value = null
                        repositoryStateFlow.value = RepositoryState.Error
                    }
                }

                // The success, HTTP error and exception checks run one after another on the same
                // result. Each one that applies writes both flows.
                httpErrorOrNull()?.let { errorCode ->
                    repositoryStateFlow.value = when (errorCode.toInt()) {
                        HTTP_NOT_FOUND -> RepositoryState.Empty // No data to present
                        else -> RepositoryState.Error // some other error occurred (ie. 400, 401, 500, etc...)
                    }
                    questsStatusFlow.value = null
                }

                exceptionOrNull()?.let {
                    repositoryStateFlow.value = RepositoryState.Error
                    questsStatusFlow.value = null
                }
            }
        } else { repositoryStateFlow.value = RepositoryState.Error }
    }
}
