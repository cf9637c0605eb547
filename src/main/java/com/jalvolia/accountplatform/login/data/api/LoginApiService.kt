/*
 * Retrofit interface for the v4 login call: a suspending POST to the operator's logins path, with
 * the command as JSON body and sensor data sent as an optional header, which Retrofit leaves out
 * when it is null.
 */
package com.jalvolia.accountplatform.login.data.api

import com.jalvolia.accountplatform.login.data.api.contract.LoginCommandV4
import com.jalvolia.accountplatform.login.data.api.contract.LoginResponseV4
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApiService {

    @POST("users/v4/providers/{operatorId}/logins")
    suspend fun loginV4(
        @Path("operatorId") operatorId: String,
        @Body loginCommand: LoginCommandV4,
        @Header("X-acf-sensor-data") sensorData: String?
    ): LoginResponseV4
}
