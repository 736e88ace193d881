/*
 * Single-method interface taking a string, usable as a lambda.
 */
package uz.myid.android.sdk

fun interface StringCallback {
    fun accept(value: String)
}
