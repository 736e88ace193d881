/*
 * Turns a flag toggle into a navigation result: true emits OpenTransfersScreenResult under
 * "open_transfers_screen", and false emits MarkViewed under "promo_limit_mark_viewed_result".
 */
package uz.myid.android.sdk

class TransferNavResultHandler(val navResultWire: NavResultWire) : FlagListener {
    override fun onToggled(b: Boolean) {
        val navResultWire = this.navResultWire
        if (b) {
            navResultWire.emit(
                "open_transfers_screen",
                TransfersEvent.OpenTransfersScreenResult
            )
        } else if (!b) {
            navResultWire.emit("promo_limit_mark_viewed_result", TransfersEvent.MarkViewed)
        }
    }
}
