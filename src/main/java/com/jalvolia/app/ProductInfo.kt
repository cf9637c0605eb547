package com.jalvolia.app

/**
 * A class that holds static information for a particular product
 *
 * @property operator the [Operator] that this implementation has been built with
 * @property appId App identifier
 * @property product the [DkProduct] that this implementation has been built with
 * @property defaultSiteExperience the name of the expected default site experience
 *
 */
interface ProductInfo {
	val operator: Operator
	val appId: String
	val product: DkProduct
	/**
	 * Nullable, so an implementation may declare no default site experience, and callers must
	 * handle null before using the name.
	 */
	val defaultSiteExperience: String?

	/**
	 * Gets domain
	 *
	 * @param subDomain the sub domain to build the domain for
	 * @param environment the [Environment] to build the domain for
	 * @return the domain
	 */
	fun getDomain(subDomain: String, environment: Environment): String
	
}
