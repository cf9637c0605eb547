/*
 * Holds a repository call's outcome as loading, empty, success with data, or error with an
 * optional message, and the is* flags test which one without a cast.
 */
package com.jalvolia.xit.gaming.casino.util

sealed class RepositoryResult<out T> {
    object Loading : RepositoryResult<Nothing>()
    object Empty :RepositoryResult<Nothing>()
    data class Success<T>(val data: T) : RepositoryResult<T>()
    data class Error(val message: String?) : RepositoryResult<Nothing>()

    val isLoading get() = this is Loading
    val isEmpty get() = this is Empty
    val isSuccess get() = this is Success
    val isError get() = this is Error
}
