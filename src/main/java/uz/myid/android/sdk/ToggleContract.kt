/*
 * Interface extending ModifierProvider2 with two boolean state queries and callback registration.
 */
package uz.myid.android.sdk

interface ToggleContract : ModifierProvider2 {
    fun isActive(): Boolean
    fun isReady(): Boolean
    fun setCallback(callback: ToggleCallback)
}
