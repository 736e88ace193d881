package uz.myid.android.sdk

/**
 * Stores the node only when it both overrides descendants and is pressed.
 */
internal class ReadyStateFilter(private val holder: MutableRef<PointerHoverIconNode?>) : Lambda(1),
    Function1<PointerHoverIconNode, Boolean> {
    override fun invoke(k: PointerHoverIconNode): Boolean {
        if (k.overrideDescendants && k.pressed) {
            holder.value = k
        }
        // Always returns true, so the traversal is never stopped.
        return true
    }
}
