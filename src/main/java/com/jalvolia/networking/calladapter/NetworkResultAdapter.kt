package com.jalvolia.networking.calladapter

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Simple wrapper for Retrofit's [CallAdapter] that presents the results of the Retrofit interface as a [NetworkResult]
 */
class NetworkResultAdapter<T: Any> constructor(private val successType: Type)
    :CallAdapter <T, Call<NetworkResult<T>>>{
    /**
     * Retrofit converts 2xx bodies to successType; adapt then wraps the call so results arrive as
     * NetworkResult.
     */
    override fun responseType(): Type = successType
    override fun adapt(call: Call<T>): Call<NetworkResult<T>> = NetworkResultCall(call)
}
