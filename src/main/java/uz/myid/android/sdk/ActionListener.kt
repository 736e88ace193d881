/*
 * Single-method callback that receives each UiAction, so it can be written as a lambda.
 */
package uz.myid.android.sdk

fun interface ActionListener {
    fun onAction(action: UiAction)
}
