package com.jalvolia.accountplatform.results

/**
 * User is restricted
 * @param cookies - string of cookies to use
 */
class Restricted(val cookies : String) : APResult() {

    /**
     * Holds only cookies, with no url, unlike LoginAuthenticated.
     */
    override fun result(): String {
        return "${LOGIN_SUCCESS}_Restricted"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }

}
