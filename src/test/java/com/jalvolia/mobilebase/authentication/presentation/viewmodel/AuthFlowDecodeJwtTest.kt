package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthFlowDecodeJwtTest {
    @Test
    fun theSignedInUserIsReadFromACookieWhosePayloadUsesTheUrlSafeAlphabet() {
        // {"vid":"visitor-1","exp":1893456000,"name":"Ann?"} in base64url, unpadded: its "_" is not in plain base64.
        val payload = "eyJ2aWQiOiJ2aXNpdG9yLTEiLCJleHAiOjE4OTM0NTYwMDAsIm5hbWUiOiJBbm4_In0"

        assertEquals("visitor-1", decodeJWT("e30.$payload.sig", Gson())?.visitorId)
    }

    @Test
    fun aCookieWhosePayloadIsNotJsonOrNotBase64GivesNoUser() {
        // "not json" in base64url, then a payload that is not base64 at all.
        assertNull(decodeJWT("e30.bm90IGpzb24.sig", Gson()))
        assertNull(decodeJWT("e30.!!!!.sig", Gson()))
    }
}
