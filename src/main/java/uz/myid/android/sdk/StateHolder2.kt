/*
 * Extends StateHolder with a method that returns a StoreWrapper4.
 */
package uz.myid.android.sdk

interface StateHolder2 : StateHolder {
    fun getState(): StoreWrapper4
}
