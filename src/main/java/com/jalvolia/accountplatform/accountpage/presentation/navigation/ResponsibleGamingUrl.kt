package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.compose.runtime.State
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.SubDomain

/**
 * Represents a functional class that generates the Responsible Gaming (RG) URL based on the current product.
 *
 * This class extends the `Function1` interface, which allows it to take one input and return a value. The input
 * is not used; the output is the full RG URL, constructed based on the current product state.
 *
 * @param currentProduct The state representing the current product for which the URL is generated.
 */
internal class ResponsibleGamingUrl(
    private val currentProduct: State<APProduct>
):Function1<String?, String> {

    /**
     * Constructs the full Responsible Gaming (RG) URL, based on the current product.
     *
     * @param siteExperience Not used.
     * @return A fully constructed Responsible Gaming URL as a `String`.
     */
    override fun invoke(siteExperience: String?): String = generateUrl(
        subdomain = SubDomain.RG.description,
        endPoint = getResponsibleGamingUrlEndpoint(currentProduct.value)
    )
}
