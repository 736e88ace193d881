/*
 * Callback that ignores the card model it receives and tells the fragment's view model that the
 * error dialog was dismissed.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

internal class ScreenEventSender2(
    private val fragment: QrPaymentMainFragment
) : Function1<CardModel2, Unit> {

    override fun invoke(cardModel: CardModel2) {
        fragment.viewModel.accept(ScannerEvent.OnErrorDialogDismiss)
    }
}
