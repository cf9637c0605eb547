/*
 * Checks which VelvetecErrors are fatal and that unmapped codes fall back to the non-fatal
 * VELVETEC_UNKNOWN. It also checks that each entry's code maps back to itself through the client
 * library's Error.fromCode.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils

import com.velvetec.client.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VelvetecErrorsTest {

    @Test
    fun licenceAndPreciseLocationErrorsAreFatalAndAnUnknownCodeIsNot() {
        for (code in listOf("606", "607", "608", "611", "637", "640")) {
            assertTrue(code, VelvetecErrors.errorOf(code).fatal)
        }
        assertFalse(VelvetecErrors.errorOf("602").fatal)
        assertEquals(VelvetecErrors.VELVETEC_UNKNOWN, VelvetecErrors.errorOf("999"))
        // Codes are matched exactly: a leading space is not trimmed.
        assertEquals(VelvetecErrors.VELVETEC_UNKNOWN, VelvetecErrors.errorOf(" 607"))
        assertFalse(VelvetecErrors.VELVETEC_UNKNOWN.fatal)
    }

    @Test
    fun everyCodeTheAppMapsIsOneTheLocationClientReports() {
        for (error in VelvetecErrors.values()) {
            // toInt requires every code to be numeric text, and the entry's name labels any
            // failing case.
            assertEquals(error.name, error.code, Error.fromCode(error.code.toInt()).code.toString())
        }
    }
}
