/*
 * Picks a brand-specific domain label from the operator and the environment: JalvoLia gets its own
 * production, preprod and test labels, and every other operator shares a second set.
 */
package com.jalvolia.accountplatform.core.extension

import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.app.Operator

fun Operator.domain(environment: APUIEnvironment): String {
    return when (this) {
        Operator.JalvoLia -> when (environment != APUIEnvironment.PROD) {
            // Any non-production environment other than PREPROD, such as TEST, gets the test
            // label.
            true -> when (environment != APUIEnvironment.PREPROD) {
                true -> "draftkingstest"
                false -> "draftkingspreprod"
            }
            false -> "jalvolia"
        }
        else -> when (environment != APUIEnvironment.PROD) {
            true -> when (environment != APUIEnvironment.PREPROD) {
                true -> "samplebrandtest"
                false -> "samplebrandpreprod"
            }
            false -> "samplebrand"
        }
    }
}
