/*
 * Declares three environment constants, PROD, PREPROD and TEST, carrying no data.
 */
package com.jalvolia.accountplatform.accountpage.domain.model

enum class APUIEnvironment { PROD, PREPROD, TEST }
