/*
 * Reruns the holder's update block, observing reads under UPDATE_KEY. It does so only while an
 * update is pending, the holder is attached, and the holder still parents its view.
 */
package uz.myid.android.sdk

class UpdateBlockInvoker(holder: ViewFactoryHolder) : Lambda(0), Function0<Unit> {
    val holder: ComposeViewHolder = holder

    override fun invoke() {
        if (holder.isUpdatePending && holder.isAttachedToWindow && holder.view.parent == holder) {
            ComposeViewHolder.dispatcherOf(holder).observeReads(holder, ComposeViewHolder.UPDATE_KEY, holder.update)
        }
    }
}
