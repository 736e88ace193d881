/*
 * Pairs a ValueKey with a value of the generic type T.
 */
package uz.myid.android.sdk

class TypedValue2<T>(val key: ValueKey, val value: T)
