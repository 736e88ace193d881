/*
 * Callback run with new layout coordinates: it lays out the holder within its owner, then notifies
 * the holder's callbacks.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates

class ViewUpdateAction(holder: ViewFactoryHolder,
                        owner: ComposeOwner) : Lambda(1), Function1<Any?, Unit> {
    val holder: ComposeViewHolder = holder
    val owner: ComposeOwner = owner

    override fun invoke(obj: Any?) {
        // The cast throws if anything other than LayoutCoordinates is passed; the value itself is
        // not used afterwards.
        obj as LayoutCoordinates
        ViewHolderLayout.layout(holder, owner)
        holder.callbacks.onViewLayoutChanged()
    }
}
