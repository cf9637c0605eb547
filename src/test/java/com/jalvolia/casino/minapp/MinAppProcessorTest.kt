/*
 * Checks how MinAppProcessor picks the casino minimum-build map for a geo code and a site
 * experience, and where it finds the download address. One fixed response holds conflicting
 * entries at each level, so each assertion shows which level wins. By default the plain casino map
 * wins, for a listed site the per-site map wins, and the casino geo-code map wins when it has the
 * geo code. The winning map replaces the others whole, without merging keys.
 */
package com.jalvolia.casino.minapp

import android.app.Application
import com.jalvolia.app.SiteExperience
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MinAppProcessorTest {
    private val response = MinAppResponse(
        MinAppBuildNumbers = mapOf("Android" to 100),
        CasinoMinAppBuildNumbers = mapOf("Android" to 510, "AndroidPlayStore" to 505),
        MinAppByStateBuildNumbers = mapOf("US-NJ-GNOG" to mapOf("Android" to 520)),
        SBMinAppByGeoCodeBuildNumbers = mapOf("NJ" to mapOf("Android" to 900)),
        CasinoMinAppByGeoCodeBuildNumbers = mapOf("PA" to mapOf("Android" to 530, "AndroidPlayStore" to 531)),
        UpdateURIs = mapOf("AndroidPlayStore" to "market://details?id=sportsbook"),
        CasinoUpdateURIs = mapOf("Android" to "https://www.samplebrand.com/app.apk"),
    )
    private val processor = MinAppProcessor(response)

    @Test
    fun theCasinoBuildsApplyWithTheSiteThenTheGeoCodeReplacingTheWholeMap() {
        // US-CS-GNOG has no by-state entry, so the plain casino map applies.
        assertEquals(mapOf("Android" to 510, "AndroidPlayStore" to 505), processor.getMapping(null, SiteExperience("US-CS-GNOG")))
        // US-NJ-GNOG is in the by-state map, so its single key 520 replaces both default keys.
        assertEquals(mapOf("Android" to 520), processor.getMapping(null, SiteExperience("US-NJ-GNOG")))
        // PA is in the casino geo-code map, which beats the site's map.
        assertEquals(mapOf("Android" to 530, "AndroidPlayStore" to 531), processor.getMapping("PA", SiteExperience("US-NJ-GNOG")))
        // NJ appears only in the sportsbook geo-code map, which the casino mapping does not use,
        // so the site's 520 stays.
        assertEquals(mapOf("Android" to 520), processor.getMapping("NJ", SiteExperience("US-NJ-GNOG")))
    }

    @Test
    fun theDownloadAddressComesFromTheCasinoUrisAndAMissingOneThrows() {
        assertEquals("https://www.samplebrand.com/app.apk", processor.getDownloadURI("Android").toString())
        // Only CasinoUpdateURIs is read: AndroidPlayStore exists only in UpdateURIs, so the lookup
        // misses and throws.
        assertThrows(NullPointerException::class.java) { processor.getDownloadURI("AndroidPlayStore") }
    }
}
