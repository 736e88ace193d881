/*
 * Rebinds the sender side of a CrossConversionFragment only when the rendered BalanceState's
 * sender is not equal to the one last seen, logging each rebind. While the sender stays null,
 * every render rebinds.
 */
package uz.myid.android.sdk

class SenderModelHandler(
    val fragment: CrossConversionFragment
) : ModelObserver {
    var lastSender: CardSideModel? = null

    override fun render(model: Any) {
        val cardSideModel = (model as BalanceState).sender
        val cardSideModel2 = lastSender
        lastSender = cardSideModel
        if (cardSideModel2 == null || cardSideModel != cardSideModel2) {
            Logger.logVerbose("sender -> $cardSideModel")
            CrossConversionFragment.bindSide(fragment, cardSideModel, ConversionSide.SENDER)
        }
    }
}
