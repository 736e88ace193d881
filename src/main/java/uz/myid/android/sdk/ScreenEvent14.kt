/*
 * Sealed set of one-shot screen events: opening the add-card, args, recipient, Tez QR pay or text
 * screens, two display-tracking signals, and exit. Being sealed, a when over it can be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs

internal sealed interface ScreenEvent14 {
    data object OpenAddCardScreen : ScreenEvent14
    class ArgsScreen(
        val args: ScreenArgs
    ) : ScreenEvent14
    class RecipientScreen(
        val recipient: Recipient
    ) : ScreenEvent14
    class TezQrPayScreen(
        val args: TezQrPayArgs
    ) : ScreenEvent14
    class TextScreen(
        val value: String?
    ) : ScreenEvent14
    data object TrackAnorCheckDisplay : ScreenEvent14
    data object TrackScannerDisplay : ScreenEvent14
    data object ExitScreen : ScreenEvent14
}
