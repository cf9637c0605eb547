package com.jalvolia.networking.calladapter

import java.lang.reflect.Type

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Simple wrapper for Retrofit's [CallAdapter] that presents the results of the Retrofit interface as a [NetworkResultWithError]
 * with the given retrofit attributes and call adapters
 */
class NetworkResultWithErrorAdapter<T: Any, U: Any> constructor(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, U>)
    :CallAdapter <T, Call<NetworkResultWithError<T, U>>>{
    /**
     * successType drives conversion of 2xx bodies. errorBodyConverter comes from the factory and
     * is handed to every wrapped call for non-2xx bodies.
     */
    override fun responseType(): Type = successType
    override fun adapt(call: Call<T>): Call<NetworkResultWithError<T,U>> = NetworkResultWithErrorCall(call, errorBodyConverter, successType)
}
