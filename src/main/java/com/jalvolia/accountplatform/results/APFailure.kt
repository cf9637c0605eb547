package com.jalvolia.accountplatform.results

/**
 * A flow that could not finish, e.g. "NetworkError" or a web view load error.
 * @param error - description of what failed
 */
class APFailure(val error: String?) : APResult() {

    override fun result(): String {
        return "${LOGIN_ERROR}_APFailure"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
