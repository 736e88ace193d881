/*
 * Rebinds the receiver side of the conversion screen only when a new balance state's receiver
 * model differs from the last one seen.
 */
package uz.myid.android.sdk

class ReceiverModelBinder(val owner: CrossConversionFragment) : StateObserver {

    var lastModel: CardSideModel? = null

    override fun render(model: Any) {
        val newModel = (model as BalanceState).receiver
        val prev = lastModel
        lastModel = newModel
        if (prev == null || newModel != prev) {
            Logger3.composite.logVerbose("receiver -> $newModel")
            CrossConversionFragment.bindSide(owner, newModel, ConversionSide.RECEIVER)
        }
    }
}
