/*
 * Holds a value of T and validates candidate values, which must be non-null.
 */
package uz.myid.android.sdk

interface ValidatedValue<T> {
    val value: T

    fun isValid(value: T & Any): Boolean
}
