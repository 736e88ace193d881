/*
 * Extends ModifierProvider2 with a single onDismiss callback that implementers must supply.
 */
package uz.myid.android.sdk

interface DismissibleScreen : ModifierProvider2 {
    fun onDismiss()
}
