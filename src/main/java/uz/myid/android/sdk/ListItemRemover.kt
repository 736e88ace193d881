/*
 * Callback that removes item from owner's children when the action fires.
 */
package uz.myid.android.sdk

internal class ListItemRemover internal constructor(
    val owner: ComposeState,
    val item: ComposeState
) : ActionCallback5 {

    override fun onAction() {
        owner.children.remove(item)
    }

}
