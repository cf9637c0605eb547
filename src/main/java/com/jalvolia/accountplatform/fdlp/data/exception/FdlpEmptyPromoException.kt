/*
 * Thrown when no promos come back; GetPromotionsUseCase tells errors apart by this type.
 */
package com.jalvolia.accountplatform.fdlp.data.exception

class FdlpEmptyPromoException(override val message: String) : Exception(message)
