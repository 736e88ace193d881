/*
 * Contract with a single reset() method, taking no arguments and returning nothing.
 */
package uz.myid.android.sdk

interface Resettable2 {
    fun reset()
}
