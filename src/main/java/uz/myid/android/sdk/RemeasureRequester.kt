/*
 * Zero-argument callback that asks the holder's layout node to remeasure.
 */
package uz.myid.android.sdk

class RemeasureRequester(holder: ViewFactoryHolder) : Lambda(0), Function0<Unit> {
    val holder: ComposeViewHolder = holder

    override fun invoke() {
        holder.layoutNode.requestRemeasure()
    }
}
