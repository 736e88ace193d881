/*
 * Joins ResettableFunction and KProperty into one type without adding members.
 */
package uz.myid.android.sdk

import kotlin.reflect.KProperty

interface PropertyDelegateSource<T, V> : ResettableFunction<T, V>, KProperty<V> {
}
