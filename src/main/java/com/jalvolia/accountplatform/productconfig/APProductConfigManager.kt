/*
 * Exposes the product config by invoking the use case and returning only the data field of its
 * result, so callers see a ProductConfig or null and never whether the result was a success or an
 * error.
 */
package com.jalvolia.accountplatform.productconfig

import com.jalvolia.accountplatform.core.util.UiResult
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigUseCase

internal class APProductConfigManager(private val getProductConfigUseCase: ProductConfigUseCase) {
    /**
     * Obtain the product config.
     */
    public suspend fun getProductConfig(): ProductConfig? = getProductConfigUseCase().data
}
