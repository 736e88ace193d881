/*
 * Single-method interface that converts a value of type A into R and can be written as a lambda.
 */
package uz.myid.android.sdk

fun interface ValueMapper<A, R> {

    fun map(value: A): R
}
