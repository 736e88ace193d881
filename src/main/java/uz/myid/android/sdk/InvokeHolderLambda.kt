/*
 * Callback that forwards a click to the adapter's onClearGroupName handler.
 */
package uz.myid.android.sdk

internal class InvokeHolderLambda(val holder: GroupNameAdapter) : Function0<Unit> {
    override fun invoke() {
        holder.onClearGroupName.invoke()
    }
}
