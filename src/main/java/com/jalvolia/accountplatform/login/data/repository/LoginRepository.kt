/*
 * Performs the biometric login network call and maps its reply to the domain model. It gets a
 * bot-manager key and reads the operator id, then builds a LoginCommandV4 from the caller's
 * identification. It sends the command through the API client's loginV4 service and converts the
 * response with toResult. The repository keeps no state of its own between calls.
 */
package com.jalvolia.accountplatform.login.data.repository

import com.jalvolia.accountplatform.botman.BotManagerCoordinator
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.login.data.api.LoginApiClient
import com.jalvolia.accountplatform.login.data.api.contract.LoginCommandV4
import com.jalvolia.accountplatform.login.data.mapper.toCommand
import com.jalvolia.accountplatform.login.data.mapper.toResult
import com.jalvolia.accountplatform.login.domain.model.BiometricIdentification
import com.jalvolia.accountplatform.login.domain.model.BiometricResult

class LoginRepository(
    private val api: LoginApiClient,
    private val appInfo: APAppInfo,
    private val botManagerCoordinator: BotManagerCoordinator,
) {
    /**
     * A fresh bot-manager key is requested on each call and sent as sensorData. The operator id
     * fills both the operatorId argument and the command's provider. Exceptions from getKey or the
     * service call reach the caller unchanged.
     */
    suspend fun loginWithBiometric(identification: BiometricIdentification): BiometricResult {
        val botManagerKey = botManagerCoordinator.getKey()
        val operatorId = appInfo.operator.id
        return api.service().loginV4(
            operatorId = operatorId,
            loginCommand = LoginCommandV4(
                login = identification.login,
                password = identification.password,
                provider = operatorId,
                challengeResponse = identification.challenge.toCommand(),
                strongAuthToken = identification.strongAuthToken,
                strongAuthInitializationKey = identification.strongAuthInitializationKey,
            ),
            sensorData = botManagerKey,
        ).toResult()
    }
}
