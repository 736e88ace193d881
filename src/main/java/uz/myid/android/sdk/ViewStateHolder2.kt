/*
 * Operation forwarding applier, slot storage and event to one shared ViewStateDelegate.
 */
package uz.myid.android.sdk

class ViewStateHolder2 : OperationBase(0) {
    @JvmField
    val delegate = ViewStateDelegate()
    fun dispatchEvent(applier: NodeApplier, slots: SlotStorage, event: CompositionContext2.Event) {
        delegate.execute(applier, slots, event)
    }
}
