/*
 * Collapses the given owner when it reports being open, and otherwise does nothing.
 */
package uz.myid.android.sdk

object CloseIfOpenLambda : Function1<ComposeOwner, Unit> {
    override fun invoke(owner: ComposeOwner) {
        val isOpening = owner.isOpen()
        if (isOpening) {
            ComposeOwner.setExpanded(owner, false, 7)
        }
    }
}
