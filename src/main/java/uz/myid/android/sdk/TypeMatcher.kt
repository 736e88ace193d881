package uz.myid.android.sdk

import kotlin.reflect.KClass

/** A type that filter lists drop their options by (`remove(TransactionTypeOption::class)`). */
typealias TypeMatcher<T> = KClass<T>

fun TypeMatcher<*>.matches(value: Any): Boolean = isInstance(value)
