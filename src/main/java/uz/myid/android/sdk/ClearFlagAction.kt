/*
 * Hides the given owner, calling setVisible only when it is visible.
 */
package uz.myid.android.sdk

object ClearFlagAction : (ComposeOwner) -> Unit {
    override fun invoke(owner: ComposeOwner) {
        if (owner.isVisible()) owner.setVisible(false)
    }
}
