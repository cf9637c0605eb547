/*
 * Declares the single logout endpoint as a suspending Retrofit POST whose result wraps a Unit
 * success or an ErrorStatusResponse error.
 */
package com.jalvolia.accountplatform.logout.data.api

import com.jalvolia.accountplatform.logout.core.exception.ErrorStatusResponse
import com.jalvolia.accountplatform.logout.data.api.model.LogoutInfo
import com.jalvolia.networking.calladapter.NetworkResultWithError
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

public interface LogoutApiService {

    /**
     * operatorId fills the path segment, and logoutInfo is serialized as the request body.
     */
    @POST("/users/v1/providers/{operatorId}/logouts")
    public suspend fun logout(
        @Path("operatorId") operatorId: String,
        @Body logoutInfo: LogoutInfo
    ): NetworkResultWithError<Unit, ErrorStatusResponse>
}
