/*
 * Checks that GeoErrorCode.errorOf maps server codes to their entries, that GEO-2007 and GEO-2003
 * are fatal while GEO-1003 is not, and that an unmapped code gives the non-fatal
 * UNKNOWN_INTERNAL_ERROR.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeoErrorCodeTest {

    @Test
    fun theServersCodesMapToTheirErrorsWithBoundaryAndVisitorErrorsFatal() {
        assertEquals(GeoErrorCode.OUT_OF_BOUNDARY, GeoErrorCode.errorOf("GEO-2007"))
        assertEquals(GeoErrorCode.INVALID_LICENSE, GeoErrorCode.errorOf("SDK-0005"))
        assertTrue(GeoErrorCode.errorOf("GEO-2007").fatal && GeoErrorCode.errorOf("GEO-2003").fatal)
        assertFalse(GeoErrorCode.errorOf("GEO-1003").fatal)
        val unknown = GeoErrorCode.errorOf("GEO-9999")
        assertEquals(GeoErrorCode.UNKNOWN_INTERNAL_ERROR, unknown)
        assertFalse(unknown.fatal)
    }
}
