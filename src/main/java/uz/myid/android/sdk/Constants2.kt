/*
 * Holds one shared constant, INITIAL_VALUE, which is zero.
 */
package uz.myid.android.sdk

interface Constants2 {
    companion object {
        const val INITIAL_VALUE = 0
    }
}
