/*
 * Dismisses the given owner only while it is showing, else does nothing.
 */
package uz.myid.android.sdk

internal object DismissIfShowing : (ComposeOwner) -> Unit {
    override fun invoke(composeOwner: ComposeOwner) {
        if (composeOwner.isShowing()) {
            composeOwner.dismiss()
        }
    }
}
