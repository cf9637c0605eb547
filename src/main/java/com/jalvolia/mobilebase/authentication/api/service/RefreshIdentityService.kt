package com.jalvolia.mobilebase.authentication.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import qk.f_2

interface RefreshIdentityService {
    /**
     * The call yields no payload; callers only learn whether it succeeded.
     */
    @f_2("/users/v1/tokens/jws?format=json")
    suspend fun refreshJwe(): NetworkResult<Unit>
}
