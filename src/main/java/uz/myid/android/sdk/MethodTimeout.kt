/*
 * Marks a function with a timeout amount and unit that can be read at runtime.
 */
package uz.myid.android.sdk

import java.util.concurrent.TimeUnit

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodTimeout(val duration: TimeUnit, val timeout: Int)
