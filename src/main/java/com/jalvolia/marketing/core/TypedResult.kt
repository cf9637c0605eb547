package com.jalvolia.marketing.core

/**
 * Like Kotlin's `Result`, but with a typed failure, so callers can use
 * their own failure types instead of a plain exception.
 */
open class TypedResult<out SuccessType, out ErrorType>(
    val value: Any
) {

    /**
     * If this result represents a success, performs the given operation on the contained value.
     * @return This result
     */
    inline fun onSuccess(
        block: (SuccessType) -> Unit
    ): TypedResult<SuccessType, ErrorType> {
        // Generics are erased, so this cast is unchecked; a wrong type only throws where the block
        // uses the value.
        if (isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            block(value as SuccessType) // Let the exception throw for us
        }
        return this
    }

    /**
     * If this result represents a failure, performs the given operation on the contained error.
     * @param block The operation to apply to the failure payload
     * @return This result after the operation is performed
     */
    inline fun onFailure(
        block: (ErrorType) -> Unit
    ): TypedResult<SuccessType, ErrorType> {
        if (!isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            block((value as Failure).error as ErrorType) // Let it throw if we're lying
        }
        return this
    }

    /**
     * Returns `true` if this result represents a success, `false` if it represents a failure.
     */
    fun isSuccess(): Boolean = value !is Failure

    /**
     * Folds the result into a single value by applying one of the given transformations.
     * If this result is a success, applies the [onSuccess] transformation to the contained value.
     * If this result is an error, applies the [onFailure] transformation to the contained error.
     *
     * This is exactly the same as normal Kotlin Results, but we can supply our own failure type too.
     */
    inline fun <T> fold(
        onSuccess: (SuccessType) -> T,
        onFailure: (ErrorType) -> T,
    ): T {
        // Exactly one of the two transformations runs, chosen by isSuccess().
        return if (isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            onSuccess(this.value as SuccessType)
        } else {
            @Suppress("UNCHECKED_CAST")
            onFailure((this.value as Failure).error as ErrorType)
        }
    }

    /**
     * These factories forbid a null success and bound ErrorType to Throwable, though the
     * constructor accepts any non-null value.
     */
    companion object {

        /**
         * Returns an instance that encapsulates the given [SuccessType] value as successful value.
         */
        fun <SuccessType : Any, ErrorType : Throwable> success(value: SuccessType): TypedResult<SuccessType, ErrorType> =
            TypedResult(value)

        /**
         * Returns an instance that encapsulates the given [ErrorType] as failure.
         */
        fun <SuccessType : Any, ErrorType : Throwable> failure(error: ErrorType): TypedResult<SuccessType, ErrorType> =
            TypedResult(Failure(error))
    }


    /**
     * A stored value that is an instance of this class or a subclass marks the result as a
     * failure; anything else counts as success.
     */
    open class Failure(val error: Any)
}
