/*
 * Lets Retrofit use this factory only for methods whose return type is Call<NetworkResult<...>> or
 * Call<NetworkResultWithError<...>>, and picks the matching adapter along with the body type it
 * must convert. Returning null hands any other type back to Retrofit to try the next factory,
 * while a raw, unparameterized Call or result type fails at once with an IllegalStateException.
 */
package com.jalvolia.networking.calladapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Creates call adapters for Retrofit service methods returning Call<NetworkResult<...>>
 * or Call<NetworkResultWithError<...>>, so their results are presented as a [NetworkResult]
 * or a [NetworkResultWithError].
 */
class NetworkResultAdapterFactory: CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (Call::class.java != CallAdapter.Factory.getRawType(returnType)) return null
        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResult<T, U>> or Call<NetworkResult<out T, out U>>"
        }

        // getParameterUpperBound unwraps wildcards, so Call<NetworkResultWithError<out User, out
        // ApiError>> yields NetworkResultWithError<User, ApiError> here and User as the success
        // body type below.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        if (NetworkResult::class.java != CallAdapter.Factory.getRawType(responseType) && NetworkResultWithError::class.java != CallAdapter.Factory.getRawType(responseType)) return null
        check(responseType is ParameterizedType) { "response type must be parameterized as NetworkResult<T, U> or NetworkResult<out T, out U>" }
        val successBodyType = CallAdapter.Factory.getParameterUpperBound(0, responseType)
        return if (NetworkResultWithError::class.java == CallAdapter.Factory.getRawType(responseType)) {
            // The error type, ApiError in that example, gets its converter from Retrofit's
            // registered converters using the method's annotations, and the call catches any
            // exception that converter throws.
            val errorBodyType = CallAdapter.Factory.getParameterUpperBound(1, responseType)
            val errorBodyConverter =
                retrofit.responseBodyConverter<Any>(errorBodyType, annotations)
            return NetworkResultWithErrorAdapter<Any, Any>(successBodyType,errorBodyConverter)
        } else {
            NetworkResultAdapter<Any>(successBodyType)
        }
    }

}
