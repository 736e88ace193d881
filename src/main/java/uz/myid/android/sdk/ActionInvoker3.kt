/*
 * Calls refreshContent on target when invoked; target must be a ManagedCardView or the cast
 * throws.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ActionInvoker3(
    private val target: Modifier.Node,
    modifier: Modifier.Node,
) : Function0<Unit> {

    override fun invoke() {
        (target as ManagedCardView).refreshContent()
    }
}
