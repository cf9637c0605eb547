/*
 * Plain exception type that carries a caller-supplied message and nothing else.
 */
package com.jalvolia.accountplatform.productconfig.exception

class ProductConfigNullException(override val message: String) :
    Exception(message)
