/*
 * Holds one shared integer constant, ZERO, equal to 0.
 */
package uz.myid.android.sdk

object Defaults3 {
    const val ZERO = 0
}
