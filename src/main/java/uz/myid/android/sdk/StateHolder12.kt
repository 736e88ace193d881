/*
 * Modifier provider that also exposes its current state as an untyped value.
 */
package uz.myid.android.sdk

interface StateHolder12 : ModifierProvider2 {
    fun getState(): Any
}
