package com.jalvolia.xit.gaming.core.init.thirdparty

/**
 * Interface for providing third party content configuration
 */
interface ThirdPartyContentProvider {
    /**
     * Gets the third party content configuration for the current product
     */
    fun getThirdPartyContent(): ThirdPartyContent
}
