/*
 * Output sink contract for DkLog. Implementers supply only the three-argument d, e, i, v and w
 * methods. The shorter overloads forward to those methods, passing a null tag, a null throwable,
 * or both.
 */
package com.jalvolia.libraries.logging

interface Logger {

    fun d(message: String?) = d(tag = null, message = message)
    fun e(message: String?) = e(tag = null, message = message)
    fun i(message: String?) = i(tag = null, message = message)
    fun v(message: String?) = v(tag = null, message = message)
    fun w(message: String?) = w(tag = null, message = message)


    fun d(tag: String?, message: String?) = d(tag = tag, message, null)
    fun e(tag: String?, message: String?) = e(tag = tag, message = message, null)
    fun i(tag: String?, message: String?) = i(tag = tag, message = message, null)
    fun v(tag: String?, message: String?) = v(tag = tag, message = message, null)
    fun w(tag: String?, message: String?) = w(tag = tag, message = message, null)


    fun d(tag: String?, message: String?, throwable: Throwable?)
    fun e(tag: String?, message: String?, throwable: Throwable?)
    fun i(tag: String?, message: String?, throwable: Throwable?)
    fun v(tag: String?, message: String?, throwable: Throwable?)
    fun w(tag: String?, message: String?, throwable: Throwable?)
}
