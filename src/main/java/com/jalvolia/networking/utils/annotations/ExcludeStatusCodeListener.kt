/*
 * Runtime-retained function marker that reflection, as in Request.isAnnotationPresent, can read.
 */
package com.jalvolia.networking.utils.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExcludeStatusCodeListener
