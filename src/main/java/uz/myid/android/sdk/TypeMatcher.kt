/*
 * Checks whether a value is an instance of the receiver class.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass

fun KClass<*>.matches(value: Any): Boolean = isInstance(value)
