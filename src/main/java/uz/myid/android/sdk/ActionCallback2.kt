/*
 * A functional callback with no arguments and no result, usable as a lambda.
 */
package uz.myid.android.sdk

fun interface ActionCallback2 {
    fun execute()
}
