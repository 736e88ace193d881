/*
 * Single-method contract for any object that accepts a refresh call with no arguments and no
 * result.
 */
package uz.myid.android.sdk

interface Refreshable {
    fun refresh()
}
