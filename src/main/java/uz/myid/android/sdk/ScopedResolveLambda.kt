/*
 * Gets a target from ModalSheetNode.boundsInScope and resolves it with the owner's state,
 * returning null when no target is found.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates

class ScopedResolveLambda(
    val owner: ModalSheetNode,
    context: CoordinatorGate,
    val block: Function0<ClampRect?>
) : Function0<Object?> {
    val context: LayoutCoordinates = context

    override fun invoke(): Object? {
        val target: ClampRect? = ModalSheetNode.boundsInScope(owner, context, block)
        return if (target != null) owner.state.resolve(target) else null
    }
}
